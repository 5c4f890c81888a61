// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text encoding, by Windows code page (65001 is UTF-8), on java.nio's charsets.
package app.util;

import java.nio.charset.Charset;

public class TextEncoding {
    public final Charset charset;

    public TextEncoding(Charset charset) {
        this.charset = charset;
    }

    public static TextEncoding forCodePage(int codePage) {
        return new TextEncoding(Charset.forName(codePage == 65001 ? "UTF-8" : codePage == 1200 ? "UTF-16LE" : "windows-" + codePage));
    }
}
