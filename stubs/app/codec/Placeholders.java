// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// is drawn in place of an image that can't be loaded: a plain grey square, as PNG.
package app.codec;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.ByteArrayOutputStream;

public final class Placeholders {
    public static byte[] missingImage() {
        Bitmap square = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
