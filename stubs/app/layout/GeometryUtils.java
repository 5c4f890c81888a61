// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// bounds of a painted shape's path in its coordinate units.
package app.layout;

import app.codec.FloatRect;
import common.MathUtil;
import common.Rect;

public class GeometryUtils {
    /** The bounds of the vertices, or the coordinate space when there are none (the outline not counted). */
    public static Rect computeBoundsOf(ShapeElement element, boolean withOutline) {
        long[] points = ElementUtils.resolveLongs((PathPoint[]) element.getAttribute(325), ElementUtils.resolveIndices(element, 0));
        return points != null ? MathUtil.boundsOf(points, null) : new Rect(0, 0, (int) element.getPackedSize(), element.getHeightPixels());
    }

    public static FloatRect toFloatRect(Rect rect) {
        return new FloatRect(rect.x, rect.y, rect.width, rect.height);
    }
}
