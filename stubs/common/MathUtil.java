// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// geometry helpers: angles in degrees, rectangles turned about their centre, bounds of packed points.
package common;

import app.codec.DataUtils;

public class MathUtil {
    public static boolean isZero(double value) {
        return Math.abs(value) < 1e-9;
    }

    /** The angle in [0, 360). */
    public static double normalizeAngle(double degrees) {
        double angle = degrees % 360;
        return angle < 0 ? angle + 360 : angle;
    }

    public static int roundAngle(double degrees) {
        return (int) Math.round(degrees);
    }

    /** The bounding box of the rectangle turned by the angle about its centre. */
    public static Rect rotate(Rect rect, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.abs(Math.cos(radians));
        double sin = Math.abs(Math.sin(radians));
        float width = (float) (rect.width * cos + rect.height * sin);
        float height = (float) (rect.width * sin + rect.height * cos);
        return new Rect(rect.x + (rect.width - width) / 2, rect.y + (rect.height - height) / 2, width, height);
    }

    /** The bounds of the packed points (DataUtils.packFloats) of both arrays; a null array adds none. */
    public static Rect boundsOf(long[] first, long[] second) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (long[] points : new long[][] {first, second}) {
            for (int i = 0; points != null && i < points.length; i++) {
                float x = Float.intBitsToFloat((int) points[i]);
                float y = DataUtils.highFloat(points[i]);
                minX = Math.min(minX, x);
                minY = Math.min(minY, y);
                maxX = Math.max(maxX, x);
                maxY = Math.max(maxY, y);
            }
        }
        return minX > maxX ? Rect.EMPTY : Rect.fromEdges(minX, minY, maxX, maxY);
    }
}
