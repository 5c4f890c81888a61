// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads
// an image's size from its bytes, through Android's BitmapFactory (bounds only).
package common;

import android.graphics.BitmapFactory;

public class ImageInfoReader {
    /** The size, or null for bytes that are no image. */
    public static ImageInfo read(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return options.outWidth > 0 && options.outHeight > 0 ? new ImageInfo(options.outWidth, options.outHeight) : null;
    }
}
