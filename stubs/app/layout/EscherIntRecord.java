// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// OfficeArt record of one 32-bit value, of type 0xF00E plus its kind: 2 the client anchor (0xF010; an
// inline shape's is 0x80000000), 3 the client data (0xF011).
package app.layout;

public class EscherIntRecord extends EscherRecord {
    public int value;

    public EscherIntRecord(int kind) {
        super(0, 0, 0xF00E + kind);
    }

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    protected void writeBody(EscherWriter out) {
        out.out.writeInt(value);
    }
}
