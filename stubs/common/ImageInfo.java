// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// image's size in pixels, and in points at 96 pixels to the inch.
package common;

public class ImageInfo {
    public final double width;
    public final double height;

    public ImageInfo(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidthPoints() {
        return width * 72 / 96;
    }

    public double getHeightPoints() {
        return height * 72 / 96;
    }

    // The size of an image's bytes (null for no image), and the size packed (two ints, TextAppender.pack).
    public static ImageInfo of(byte[] bytes) {
        return ImageInfoReader.read(bytes);
    }

    public long getPackedSize() {
        return app.codec.TextAppender.pack((int) width, (int) height);
    }
}
