// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// closed piece of a path: a polygon through its points, or cubic Bezier curves (a start point, then
// three points a curve).
package app.codec;

public class PathSegment {
    private static final float KAPPA = 0.5522848f;

    public final boolean curve;
    public final float[] points;

    public PathSegment(boolean curve, float[] points) {
        this.curve = curve;
        this.points = points;
    }

    /** The ellipse inside the rectangle, as four quarter curves from its right end. */
    public PathSegment(FloatRect r) {
        float rx = r.width / 2;
        float ry = r.height / 2;
        float cx = r.x + rx;
        float cy = r.y + ry;
        float kx = KAPPA * rx;
        float ky = KAPPA * ry;
        curve = true;
        points = new float[] {cx + rx, cy,
                cx + rx, cy + ky, cx + kx, cy + ry, cx, cy + ry,
                cx - kx, cy + ry, cx - rx, cy + ky, cx - rx, cy,
                cx - rx, cy - ky, cx - kx, cy - ry, cx, cy - ry,
                cx + kx, cy - ry, cx + rx, cy - ky, cx + rx, cy};
    }
}
