// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// number helpers.
package app.codec;

public class MathUtil {
    public static boolean approxEquals(double a, double b, double tolerance) {
        return Math.abs(a - b) <= tolerance;
    }

    /** To the nearest whole number, halves to the even one. */
    public static double round(double value) {
        return Math.rint(value);
    }

    // VertexTriple's bounds

    public static float minOf(float a, float b, float c) {
        return Math.min(a, Math.min(b, c));
    }

    public static float maxOf(float a, float b, float c) {
        return Math.max(a, Math.max(b, c));
    }

    // A length that can't be used (not a number, or infinite).
    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value);
    }

    /** To the digits after the point, halves to the even one. */
    public static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.rint(value * scale) / scale;
    }
}
