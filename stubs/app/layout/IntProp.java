// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// property whose value is text (a Unicode string property: a link, a name, a description).
package app.layout;

public class IntProp extends RawProperty {
    public final String value;

    public IntProp(int id, String value) {
        super(id, value.length() * 2 + 2);
        this.value = value;
    }
}
