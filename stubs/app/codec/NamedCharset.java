// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text encoding found by its name, backed by java.nio.charset.
package app.codec;

import java.nio.charset.Charset;

public class NamedCharset {
    public final Charset charset;

    private NamedCharset(Charset charset) {
        this.charset = charset;
    }

    /** Throws IllegalArgumentException for a name that is not valid or not supported. */
    public static NamedCharset lookup(String name) {
        return new NamedCharset(Charset.forName(name));
    }

    // ByteDecoderAdapter's decoding

    /** The text that the bytes encode; a malformed byte gives U+FFFD. */
    public String decodeBytes(byte[] bytes) {
        return new String(bytes, charset);
    }
}
