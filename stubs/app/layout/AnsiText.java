// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// text stored one byte a character in the ANSI code page (Windows-1252).
package app.layout;

import app.codec.RecordReader;
import java.nio.charset.Charset;

public class AnsiText {
    public static String read(RecordReader reader, int length) {
        return new String(reader.readBytes(length), Charset.forName("windows-1252"));
    }
}
