// Part of the document engine that app/layout comes from (library of unknown origin, not served): walks
// a path's points. measureBounds gives the box round the path's curves, or round their control
// points as well when controlPoints is set; figures count as closed, which adds no point to a box.
package app.codec;

public class PathParser {
    private final boolean controlPoints;
    private float minX, minY, maxX, maxY;

    public PathParser(boolean controlPoints, boolean closeFigures) {
        this.controlPoints = controlPoints;
    }

    public FloatRect measureBounds(PathData path) {
        minX = minY = Float.POSITIVE_INFINITY;
        maxX = maxY = Float.NEGATIVE_INFINITY;
        for (PathBuilder builder : path.figure.builders) {
            for (PathSegment s : builder.segments) {
                float[] p = s.points;
                for (int i = 0; i + 1 < p.length; i += 2) {
                    boolean control = s.curve && i % 6 != 0;
                    if (!control || controlPoints) {
                        add(p[i], p[i + 1]);
                    }
                }
                for (int i = 0; s.curve && !controlPoints && i + 7 < p.length; i += 6) {
                    addExtremes(p, i, 0);
                    addExtremes(p, i, 1);
                }
            }
        }
        if (minX > maxX) {
            return new FloatRect(0, 0, 0, 0);
        }
        return new FloatRect(minX, minY, maxX - minX, maxY - minY);
    }

    /** Adds the points where the curve from p[i] turns back along the axis (0 x, 1 y). */
    private void addExtremes(float[] p, int i, int axis) {
        double qa = -p[i + axis] + 3 * p[i + 2 + axis] - 3 * p[i + 4 + axis] + p[i + 6 + axis];
        double qb = 2 * (p[i + axis] - 2 * p[i + 2 + axis] + p[i + 4 + axis]);
        double qc = p[i + 2 + axis] - p[i + axis];
        double[] roots;
        if (Math.abs(qa) < 1e-12) {
            roots = new double[] {Math.abs(qb) < 1e-12 ? -1 : -qc / qb};
        } else {
            double d = qb * qb - 4 * qa * qc;
            if (d < 0) {
                return;
            }
            double sq = Math.sqrt(d);
            roots = new double[] {(-qb + sq) / (2 * qa), (-qb - sq) / (2 * qa)};
        }
        for (double t : roots) {
            if (t > 0 && t < 1) {
                add(bezier(p[i], p[i + 2], p[i + 4], p[i + 6], t), bezier(p[i + 1], p[i + 3], p[i + 5], p[i + 7], t));
            }
        }
    }

    private static float bezier(float p0, float p1, float p2, float p3, double t) {
        double u = 1 - t;
        return (float) (u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3);
    }

    private void add(float x, float y) {
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
    }
}
