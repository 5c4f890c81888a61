// Part of the document engine that app/layout comes from (library of unknown origin, not served): value
// helpers.
package app.codec;

public final class Values {
    public static int round(double value) {
        return (int) Math.round(value);
    }

    /** Whether the ARGB colour is fully transparent. */
    public static boolean isEmpty(int color) {
        return color >>> 24 == 0;
    }
}
