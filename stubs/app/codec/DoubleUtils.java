// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// double helpers.
package app.codec;

public class DoubleUtils {
    /** The value moved into [0, max]. */
    public static double clamp(double value, double max) {
        return Math.max(0, Math.min(max, value));
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < 1e-10;
    }

    /** Rounded to the nearest int, halves to even. */
    public static int toInt(double value) {
        return (int) Math.rint(value);
    }
}
