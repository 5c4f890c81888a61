// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// element that a drawing shape belongs to, with the shape's bounds.
package app.layout;

import app.codec.FloatRect;

public class ShapeElement {
    public final DrawingShape shape;

    public ShapeElement(DrawingShape shape) {
        this.shape = shape;
    }

    public FloatRect getBounds() {
        return shape.getState().bounds;
    }
}
