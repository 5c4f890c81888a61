// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// lines of a text-decoration value.
package app.layout;

public class DecorationList extends PropertyValue {
    public DecorationList(CssValue... decorations) {
        super(decorations);
    }

    public void add(CssValue decoration) {
        values.add(decoration);
    }
}
