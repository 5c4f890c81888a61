// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// picture that a frame shows: its bytes, or the linked file that it is read from.
package app.layout;

public class ImageData extends StorageAccess {
    public LinkedImage source;

    public boolean hasImage() {
        return data != null && data.length > 0;
    }

    public byte[] getBytes() {
        return data;
    }
}
