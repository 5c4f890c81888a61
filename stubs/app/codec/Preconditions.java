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

    // IntList's argument checks and array moves (.NET's texts)

    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException("Non-negative number required.\r\nParameter name: " + name);
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    /** Refuses an index outside 0..max. */
    public static void checkIndex(int index, int max) {
        if (index < 0 || index > max) {
            throw new IndexOutOfBoundsException("Index was out of range. Must be non-negative and not above " + max
                    + ".\r\nParameter name: index");
        }
    }

    /** Zeroes count slots from start. */
    public static void clearRange(int start, int count, int[] array) {
        java.util.Arrays.fill(array, start, start + count, 0);
    }

    public static void copy(int[] source, int sourceIndex, int targetIndex, int[] target, int length) {
        System.arraycopy(source, sourceIndex, target, targetIndex, length);
    }

    /** The first index below count that holds the value, or -1. */
    public static int indexOf(int value, int count, int[] array) {
        for (int i = 0; i < count; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    // A packed size or frame (DataUtils.packFloats) that was never set is 0.
    public static boolean isUnset(long packed) {
        return packed == 0L;
    }
}
