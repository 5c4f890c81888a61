// Part of the document engine that app/layout comes from (library of unknown origin, not served): float
// tests; a missing length is NaN.
package app.codec;

public final class FloatUtil {
    public static boolean isMissing(double value) {
        return Double.isNaN(value);
    }

    public static boolean isZero(float value) {
        return Math.abs(value) < 1e-6f;
    }

    public static boolean nearlyEqual(float value, double other, double epsilon) {
        return Math.abs(value - other) <= epsilon;
    }
}
