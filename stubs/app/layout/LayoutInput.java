// Part of the document engine that app/layout comes from (library of unknown origin, not served): where a
// shape is laid out: the transform to the page, the scale of its units (origin x and y: device units per
// point) and an extra turn (margin, degrees).
package app.layout;

import app.codec.Transform;

public class LayoutInput {
    public Transform transform = new Transform();
    public float originX = 1;
    public float originY = 1;
    public float margin;
}
