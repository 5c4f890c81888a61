// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// rectangle: its left and top edges, width and height.
package app.codec;

public class Rect {
    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public Rect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    // Its right and bottom edges.
    public float right() {
        return left + width;
    }

    public float bottom() {
        return top + height;
    }
}
