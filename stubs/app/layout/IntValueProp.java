// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// property whose value the reader keeps as an object of its own.
package app.layout;

public class IntValueProp extends RawProperty {
    public final Object value;

    public IntValueProp(int id, int raw, Object value) {
        super(id, raw);
        this.value = value;
    }
}
