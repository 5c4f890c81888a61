// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// OfficeArt property table (OfficeArtFOPT, 0xF00B, or the tertiary one, 0xF122): simple properties, each
// an id (with its flags) and a 32-bit value, in the order of their ids; the instance is their count.
package app.layout;

public class EscherOptRecord extends EscherRecord {
    public final SettingsStore properties = new SettingsStore();

    public EscherOptRecord(boolean tertiary) {
        super(3, 0, tertiary ? 0xF122 : 0xF00B);
    }

    @Override
    public int getLength() {
        return 6 * properties.getCount();
    }

    @Override
    protected void writeBody(EscherWriter out) {
        for (int i = 0; i < properties.getCount(); i++) {
            int id = properties.keyAt(i);
            out.out.writeShort(id);
            out.out.writeInt((Integer) properties.get(id));
        }
    }

    @Override
    public void write(EscherWriter out) {
        header.instance = properties.getCount();
        super.write(out);
    }
}
