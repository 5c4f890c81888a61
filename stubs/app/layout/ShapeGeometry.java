// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// geometry of a shape's fill: the path that it fills, its bounds and its DrawingML element.
package app.layout;

import app.codec.FloatRect;
import app.codec.ShapeResult;

public interface ShapeGeometry {
    ShapeGeometry copy();

    boolean isValid();

    ShapeResult createPath(FloatRect renderRect, ShapeState state, boolean hasBrushFill);

    void updateBounds(ShapeState state);

    void write(XmlWriter out, boolean wordStyle);
}
