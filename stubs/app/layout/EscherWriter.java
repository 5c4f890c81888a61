// Part of the document engine that app/layout comes from (library of unknown origin, not served): writes
// OfficeArt records into a data stream for the drawing group (context) that they belong to.
package app.layout;

import app.common.DataStreamWriter;

public class EscherWriter {
    public final DataStreamWriter out;
    public final EscherContext context;

    public EscherWriter(DataStreamWriter out, EscherContext context) {
        this.out = out;
        this.context = context;
    }

    /** The record header: version and instance, type, length of the body. */
    public void writeHeader(EscherRecord.Header header, int length) {
        out.writeShort(header.version | header.instance << 4);
        out.writeShort(header.type);
        out.writeInt(length);
    }
}
