// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// OfficeArt shape container (OfficeArtSpContainer, 0xF004): its records.
package app.layout;

import java.util.ArrayList;

public class EscherSpContainer extends EscherRecord {
    public final ArrayList<EscherRecord> children = new ArrayList<>();

    public EscherSpContainer() {
        super(0xF, 0, 0xF004);
    }

    @Override
    public int getLength() {
        int length = 0;
        for (EscherRecord child : children) {
            length += 8 + child.getLength();
        }
        return length;
    }

    @Override
    protected void writeBody(EscherWriter out) {
        for (EscherRecord child : children) {
            child.write(out);
        }
    }
}
