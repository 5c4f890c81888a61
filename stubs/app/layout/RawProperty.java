// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// OfficeArt property (OfficeArtFOPTE): its id and its 32-bit value (for a complex property, its data's
// length).
package app.layout;

public class RawProperty {
    public final int id;
    private final int value;

    public RawProperty(int id, int value) {
        this.id = id;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
