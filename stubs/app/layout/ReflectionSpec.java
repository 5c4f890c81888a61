// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text reflection below the text: its distance (thousandths of a point) and size (part of the text shown).
package app.layout;

public class ReflectionSpec {
    public float distance;
    public float size;

    public boolean isEmpty() {
        return size == 0;
    }
}
