// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads
// the rest of a buffer as text in an encoding.
package app.codec;

import java.io.ByteArrayOutputStream;

public class TextDecoder {
    private final DecodeBuffer buffer;
    private final NamedCharset encoding;

    public TextDecoder(DecodeBuffer buffer, NamedCharset encoding) {
        this.buffer = buffer;
        this.encoding = encoding;
    }

    public String decode() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = buffer.read(chunk, 0, chunk.length)) > 0; ) {
            bytes.write(chunk, 0, n);
        }
        return new String(bytes.toByteArray(), encoding.charset);
    }
}
