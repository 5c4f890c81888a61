// Part of the document engine that app/layout comes from (library of unknown origin, not served): a shape's
// OLE object: its program id, the file that a linked one comes from (none for an embedded one), its storage
// in the document's object pool (its id and bytes) and its properties by id.
package app.layout;

public class OleFormat {
    public String progId;
    public String sourceFullName;
    public Storage storage;
    public final SettingsStore properties = new SettingsStore();

    public boolean isLink() {
        return sourceFullName != null;
    }

    public String getProgId() {
        return progId;
    }

    public Storage getStorage() {
        return storage;
    }

    public void setProperty(int id, Object value) {
        properties.set(id, value);
    }

    public static class Storage {
        public final int id;
        public final byte[] data;

        public Storage(int id, byte[] data) {
            this.id = id;
            this.data = data;
        }
    }
}
