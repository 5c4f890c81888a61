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
}
