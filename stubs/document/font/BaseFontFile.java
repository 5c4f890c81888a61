// PDFBox's FileSystemFontProvider.FSFontInfo (private in pdfbox-android) under a renamed name: a font
// file's info, whose font fontbox parses on first use (type 1 TrueType, 2 OpenType, 3 Type 1 PFB) and
// the provider's cache keeps.
package document.font;

import com.tom_roush.fontbox.FontBoxFont;
import com.tom_roush.fontbox.ttf.OTFParser;
import com.tom_roush.fontbox.ttf.TTFParser;
import com.tom_roush.fontbox.type1.Type1Font;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class BaseFontFile extends AbstractFontInfo {

    public final File file;
    public final int type;
    public final String name;
    public final FontKey cid;
    public final int macFlags;
    public final int os2Flags;
    public final FileSystemFontProvider parent;

    public BaseFontFile(File file, int type, String name, FontKey cid, int macStyle, int os2Flags, FileSystemFontProvider parent) {
        this.file = file;
        this.type = type;
        this.name = name;
        this.cid = cid;
        this.macFlags = macStyle;
        this.os2Flags = os2Flags;
        this.parent = parent;
    }

    @Override
    public synchronized FontBoxFont getTableDirectory() {
        FontBoxFont font = parent.cache.getFont(this);
        if (font == null) {
            try {
                if (type == 3) {
                    try (InputStream in = new FileInputStream(file)) {
                        font = Type1Font.createWithPFB(in);
                    }
                } else {
                    font = type == 2 ? new OTFParser(false, true).parse(file) : new TTFParser(false, true).parse(file);
                }
            } catch (IOException e) {
                // A font that can't be read throws here, unlike PDFBox's FSFontInfo, which logs
                // the error and returns null, so nothing goes into the cache.
                throw new UncheckedIOException("Can't read the font " + file, e);
            }
            parent.cache.addFont(this, font);
        }
        return font;
    }
}
