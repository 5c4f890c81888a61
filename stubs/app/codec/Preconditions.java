// Part of the document engine that app/layout comes from (library of unknown origin, not served): checks
// on arguments and values.
package app.codec;

public final class Preconditions {
    /** The position of the value among the first count values, or -1. */
    public static int indexOf(int value, int count, int[] values) {
        for (int i = 0; i < count; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
