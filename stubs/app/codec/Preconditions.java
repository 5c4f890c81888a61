// Helpers of the library code under a renamed name; here only the packed-float reader (the same as
// app.codec.DataUtils.highFloat): y from the high 32 bits of a packed point.
package app.codec;

public final class Preconditions {

    public static float highFloat(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }
}
