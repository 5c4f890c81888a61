// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// groups of a regular-expression match. The same name serves BouncyCastle's DER output stream
// (ASN1OutputStream), to which app.codec's GeneralizedTimeValue writes itself.
package app.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;

public class MatchGroups {
    private final Matcher matcher;
    private final OutputStream out;

    public MatchGroups(Matcher matcher) {
        this.matcher = matcher;
        this.out = null;
    }

    /** The DER output role: writes to the given stream. */
    public MatchGroups(OutputStream out) {
        this.matcher = null;
        this.out = out;
    }

    /** Group i; one that took no part in the match is not present and has no value. */
    public GroupValue get(int i) {
        String value = matcher.group(i);
        return new GroupValue(value, value != null);
    }

    /** One DER element: the tag, the length (short form below 128, else long form), the contents. */
    public void write(int tag, byte[] contents) throws IOException {
        out.write(tag);
        int length = contents.length;
        if (length > 127) {
            int size = ComputedStyle.sizeOfLength(length) - 1;
            out.write(0x80 | size);
            for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
                out.write(length >>> shift);
            }
        } else {
            out.write(length);
        }
        out.write(contents);
    }
}
