// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// group's bounds, with its child coordinate space (offset and size).
package app.layout;

public class GroupBounds extends Bounds {
    public double childOffsetX;
    public double childOffsetY;
    public double childWidth;
    public double childHeight;
}
