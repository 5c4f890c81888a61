// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// outline of text drawn with effects: its width (thousandths of a point).
package app.layout;

public class OutlineEffect {
    public final float width;

    public OutlineEffect(float width) {
        this.width = width;
    }
}
