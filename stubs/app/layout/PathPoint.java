// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// point of a shape's path or wrap polygon, in the shape's coordinate units.
package app.layout;

public class PathPoint {
    public final IntValue x;
    public final IntValue y;

    public PathPoint(int x, int y) {
        this.x = new IntValue(x);
        this.y = new IntValue(y);
    }
}
