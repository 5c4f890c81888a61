// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// render tree's image: its top left corner and size (each packed as DataUtils.packFloats), its
// encoded bytes, and the source it came from (may be null).
package app.codec;

public class ImageNode {
    public final long position;
    public final long size;
    public final byte[] data;
    public final Object source;

    public ImageNode(long position, long size, byte[] data, Object source) {
        this.position = position;
        this.size = size;
        this.data = data;
        this.source = source;
    }
}
