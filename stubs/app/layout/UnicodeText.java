// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// text stored as UTF-16LE characters.
package app.layout;

import app.codec.RecordReader;
import java.nio.charset.StandardCharsets;

public class UnicodeText {
    public static String read(RecordReader reader, int length) {
        return new String(reader.readBytes(length * 2), StandardCharsets.UTF_16LE);
    }
}
