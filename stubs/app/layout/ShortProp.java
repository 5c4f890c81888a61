// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// property whose value is a 16-bit number.
package app.layout;

public class ShortProp extends RawProperty {
    public final short value;

    public ShortProp(int id, short value) {
        super(id, value);
        this.value = value;
    }
}
