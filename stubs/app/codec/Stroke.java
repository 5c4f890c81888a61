// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// stroke of a render shape.
package app.codec;

public class Stroke {
    public final float width;

    public Stroke(float width) {
        this.width = width;
    }
}
