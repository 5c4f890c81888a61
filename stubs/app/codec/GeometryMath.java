// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// point maths. A point is packed into a long as DataUtils.packFloats(x, y).
package app.codec;

public class GeometryMath {
    /** The point (x, start + size / divisor): the middle of a span when divisor is 2. */
    public static long centerPoint(float size, float divisor, float start, float x) {
        return DataUtils.packFloats(x, size / divisor + start);
    }
}
