// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// blip of a blip store: its id and picture data.
package app.layout;

public class BlobValue {
    private final int id;
    private final byte[] data;

    public BlobValue(int id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public byte[] getData() {
        return data;
    }
}
