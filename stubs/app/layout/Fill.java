// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's fill: the shape that it is bound to, and its picture data.
package app.layout;

public abstract class Fill {
    protected ShapeNode shape;

    public void bind(ShapeNode shape) {
        this.shape = shape;
    }

    public abstract byte[] getData();
}
