// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// rectangle helpers of a shape's painting (points packed by DataUtils.packFloats).
package app.codec;

import common.MathUtil;
import common.Rect;

public class ShapeMath {
    public static long centerOf(FloatRect rect) {
        return DataUtils.packFloats(rect.x + rect.width / 2, rect.y + rect.height / 2);
    }

    /** The bounds of the points (a new rectangle; the painter hands no other in). */
    public static FloatRect fromPoints(Object target, long[] points) {
        Rect bounds = MathUtil.boundsOf(points, null);
        return new FloatRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /** The bounding box of the rectangle turned by the angle about its centre. */
    public static FloatRect rotate(FloatRect rect, float degrees) {
        Rect turned = MathUtil.rotate(new Rect(rect.x, rect.y, rect.width, rect.height), degrees);
        return new FloatRect(turned.x, turned.y, turned.width, turned.height);
    }
}
