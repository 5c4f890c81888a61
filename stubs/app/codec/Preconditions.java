// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// argument checks.
package app.codec;

public class Preconditions {
    /** Whether both are objects of the very same class. */
    public static boolean sameClass(Object a, Object b) {
        return a != null && b != null && a.getClass() == b.getClass();
    }

    /** The value when it lies in [min, max]; else the nearer end when clamp is set, or an error. */
    public static double valueInRange(double value, double min, double max, boolean clamp, String name) {
        if (value >= min && value <= max) {
            return value;
        }
        if (!clamp) {
            throw new IllegalArgumentException(name + " must be between " + min + " and " + max + ": " + value);
        }
        return value < min ? min : max;
    }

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
