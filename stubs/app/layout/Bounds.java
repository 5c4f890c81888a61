// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element's bounds: offset, size (points), rotation and z-order.
package app.layout;

public class Bounds implements Cloneable {
    public double offsetX;
    public double offsetY;
    public double width;
    public double height;
    public Rotation rotation = Rotation.of(0);
    public int zOrder;

    public Bounds copy() {
        try {
            return (Bounds) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
