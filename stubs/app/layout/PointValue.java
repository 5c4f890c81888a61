// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// point read from an array property.
package app.layout;

public class PointValue extends PathPoint {
    public PointValue(int x, int y) {
        super(x, y);
    }
}
