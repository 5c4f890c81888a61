// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// number helpers.
package app.codec;

public class MathUtil {
    /** To the nearest whole number, halves to the even one. */
    public static double round(double value) {
        return Math.rint(value);
    }
}
