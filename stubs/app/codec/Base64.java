// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// Base64 decoding, done by the JDK's MIME decoder.
package app.codec;

public class Base64 {
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    // ShapeRenderer's packed metrics

    /** The high 32 bits of a packed long. */
    public static int upperInt(long packed) {
        return (int) (packed >>> 32);
    }

    // Whether the items hold none.
    public static boolean isEmpty(Iterable<?> items) {
        return !items.iterator().hasNext();
    }

    // Whether a packed size (DataUtils.packFloats) has no area.
    public static boolean isEmpty(long size) {
        return Float.intBitsToFloat((int) size) <= 0 || DataUtils.highFloat(size) <= 0;
    }

    // Whether a character separates words.
    public static boolean isSeparator(char ch) {
        return Character.isWhitespace(ch);
    }
}
