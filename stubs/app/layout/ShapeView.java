// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// view of a drawing shape.
package app.layout;

public class ShapeView {
    public final DrawingShape shape;

    public ShapeView(DrawingShape shape) {
        this.shape = shape;
    }
}
