// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// a shape gives its geometry: bounds, own path, rotation (radians) about a packed point, and whether
// the rotation is locked.
package app.layout;

import app.codec.FloatRect;
import app.codec.PathData;

public class ShapeState {
    public FloatRect bounds;
    public PathData customPath;
    public double rotation;
    public long rotationCenter;
    public boolean rotationLocked;

    // ShapeRenderer's frame: the fill that the bounds are drawn with, and a copy to draw from

    public FillFormat fill;

    public ShapeState copy() {
        ShapeState copy = new ShapeState();
        copy.bounds = bounds == null ? null : new FloatRect(bounds.x, bounds.y, bounds.width, bounds.height);
        copy.customPath = customPath == null ? null : customPath.copy();
        copy.rotation = rotation;
        copy.rotationCenter = rotationCenter;
        copy.rotationLocked = rotationLocked;
        copy.fill = fill == null ? null : fill.copy();
        return copy;
    }
}
