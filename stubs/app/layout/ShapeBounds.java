// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's position and size in points.
package app.layout;

public class ShapeBounds {
    public double x;
    public double y;
    public double width;
    public double height;

    public static ShapeBounds of(ShapeNode shape) {
        ShapeBounds bounds = new ShapeBounds();
        bounds.x = shape.getLeft();
        bounds.y = shape.getTop();
        bounds.width = shape.getWidth();
        bounds.height = shape.getHeight();
        return bounds;
    }
}
