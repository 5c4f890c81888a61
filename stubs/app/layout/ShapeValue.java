// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's keyed value: an element value.
package app.layout;

public class ShapeValue extends DeepCopyable {
    public ElementValue value;

    @Override
    public ShapeValue deepCopy() {
        ShapeValue copy = new ShapeValue();
        copy.value = value != null ? value.deepCopy() : null;
        return copy;
    }
}
