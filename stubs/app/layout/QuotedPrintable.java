// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// quoted-printable decoding in RFC 2047's Q form, where "_" stands for a space; commons-codec decodes.
package app.layout;

import app.codec.DecodeBuffer;
import java.nio.charset.StandardCharsets;
import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.QuotedPrintableCodec;

public class QuotedPrintable {
    /** Decodes count characters of text from start into the buffer. */
    public static void decodeInto(DecodeBuffer buffer, String text, int start, int count) {
        byte[] encoded = text.substring(start, start + count).replace('_', ' ').getBytes(StandardCharsets.US_ASCII);
        try {
            byte[] bytes = QuotedPrintableCodec.decodeQuotedPrintable(encoded);
            buffer.write(bytes, 0, bytes.length);
        } catch (DecoderException e) {
            throw new MimeFormatException("Malformed quoted-printable text.");
        }
    }
}
