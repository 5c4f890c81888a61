// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// OfficeArt shape record (OfficeArtFSP, 0xF00A; the instance is the shape type): shape id and flags
// (0x40 flipped horizontally, 0x80 vertically, 0x200 has an anchor, 0x800 has a shape type).
package app.layout;

public class EscherSpRecord extends EscherRecord {
    public int shapeId;
    public int flags;

    public EscherSpRecord() {
        super(2, 0, 0xF00A);
    }

    @Override
    public int getLength() {
        return 8;
    }

    @Override
    protected void writeBody(EscherWriter out) {
        out.out.writeInt(shapeId);
        out.out.writeInt(flags);
    }
}
