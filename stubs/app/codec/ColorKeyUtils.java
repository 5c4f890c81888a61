// Part of the carried document engine's imaging API (GDI+-style image attributes): a colour as Android's ARGB int.
package app.codec;

import android.graphics.Color;

public final class ColorKeyUtils {
    public static int toColorInt(ColorKey key) {
        return Color.argb(key.alpha, key.red, key.green, key.blue);
    }
}
