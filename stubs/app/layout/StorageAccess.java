// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// picture that a frame shows for its OLE object.
package app.layout;

public class StorageAccess {
    public byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }
}
