// Woodstox (com.fasterxml.woodstox:woodstox-core) role, under a renamed name: shared empty arrays.
package app.codec;

public class ArrayUtil {
    public static final char[] chars = {};
}
