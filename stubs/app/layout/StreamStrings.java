// Part of the document engine that app/layout comes from (library of unknown origin, not served): writes a
// string of a binary Word document: its length (a byte; two for Unicode) and its characters (Windows-1252;
// UTF-16LE for Unicode), at most the given number, and a terminating zero when asked for.
package app.layout;

import app.common.DataStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StreamStrings {
    public static void writeString(String text, int maxLength, DataStreamWriter out, boolean unicode, boolean terminated) {
        String value = text.substring(0, Math.min(text.length(), unicode ? Math.min(maxLength, 0xFFFF) : Math.min(maxLength, 255)));
        if (unicode) {
            out.writeShort(value.length());
            out.writeBytes(value.getBytes(StandardCharsets.UTF_16LE));
        } else {
            out.writeByte(value.length());
            out.writeBytes(value.getBytes(Charset.forName("windows-1252")));
        }
        if (terminated) {
            out.writeBytes(new byte[unicode ? 2 : 1]);
        }
    }
}
