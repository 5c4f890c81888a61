// Part of the document engine that app/layout comes from (library of unknown origin, not served): angles.
package app.layout;

import common.MathUtil;

public class AngleUtil {
    /** Whether the angle turns a shape on its side: in [45, 135) or [225, 315) degrees. */
    public static boolean isSideways(float degrees) {
        double angle = MathUtil.normalizeAngle(degrees);
        return angle >= 45 && angle < 135 || angle >= 225 && angle < 315;
    }
}
