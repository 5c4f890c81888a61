// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// OfficeArt record: its header (version, instance, type) and its body.
package app.layout;

public abstract class EscherRecord {
    public final Header header;

    protected EscherRecord(int version, int instance, int type) {
        header = new Header(version, instance, type);
    }

    /** The body's length in bytes. */
    public abstract int getLength();

    protected abstract void writeBody(EscherWriter out);

    public void write(EscherWriter out) {
        out.writeHeader(header, getLength());
        writeBody(out);
    }

    public static class Header {
        public int version;
        public int instance;
        public final int type;

        Header(int version, int instance, int type) {
            this.version = version;
            this.instance = instance;
            this.type = type;
        }
    }
}
