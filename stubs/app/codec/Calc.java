// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// list helpers.
package app.codec;

import java.util.List;
import java.util.Objects;

public class Calc {
    /** Same length and equal items in the same order. */
    public static boolean listsEqual(List<?> a, List<?> b) {
        return Objects.equals(a, b);
    }

    // Angles, turned rectangles and sizes.
    /** The angle in [0, 360). */
    public static double normalizeAngle(double degrees) {
        double angle = degrees % 360;
        return angle < 0 ? angle + 360 : angle;
    }

    /** The bounding box of the rectangle turned by the angle (degrees) about its centre. */
    public static Rect rotate(Rect rect, float degrees) {
        common.Rect turned = common.MathUtil.rotate(new common.Rect(rect.left, rect.top, rect.width, rect.height), degrees);
        return new Rect(turned.x, turned.y, turned.width, turned.height);
    }

    /** A size in points to a whole number of EMUs (12700 to the point). */
    public static double roundSize(double points) {
        return Math.round(points * 12700) / 12700.0;
    }
}
