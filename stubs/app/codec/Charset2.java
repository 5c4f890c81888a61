// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text encoding found by its name, backed by java.nio.charset.
package app.codec;

import java.nio.charset.Charset;

public class Charset2 {
    public final Charset charset;

    private Charset2(Charset charset) {
        this.charset = charset;
    }

    /** Throws IllegalArgumentException for a name that is not valid or not supported. */
    public static Charset2 lookup(String name) {
        return new Charset2(Charset.forName(name));
    }

    // ByteDecoderAdapter's decoding

    /** The text that the bytes encode; a malformed byte gives U+FFFD. */
    public String decodeBytes(byte[] bytes) {
        return new String(bytes, charset);
    }
}
