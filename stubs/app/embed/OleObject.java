// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// embedded OLE object: its program id and the bytes of its compound-file storage.
package app.embed;

public class OleObject {
    private final String progId;
    private final Data data;

    public OleObject(String progId, byte[] bytes) {
        this.progId = progId;
        this.data = new Data(bytes);
    }

    public String getProgId() {
        return progId;
    }

    public Data getData() {
        return data;
    }

    /** The storage's bytes. */
    public static class Data {
        public final byte[] bytes;

        Data(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
