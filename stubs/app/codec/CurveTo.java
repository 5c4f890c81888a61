// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// cubic curve of a subpath: start p0, controls p1 and p2, end p3, each packed as DataUtils.packFloats(x, y).
package app.codec;

public class CurveTo extends Segment {
    public final long p0;
    public final long p1;
    public final long p2;
    public final long p3;

    public CurveTo(long p0, long p1, long p2, long p3) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    /** A straight line as a cubic curve, its controls at a third and two thirds of the way. */
    public static CurveTo line(float x0, float y0, float x1, float y1) {
        float dx = (x1 - x0) / 3;
        float dy = (y1 - y0) / 3;
        return new CurveTo(DataUtils.packFloats(x0, y0), DataUtils.packFloats(x0 + dx, y0 + dy),
                DataUtils.packFloats(x1 - dx, y1 - dy), DataUtils.packFloats(x1, y1));
    }
}
