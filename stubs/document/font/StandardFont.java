// PDFBox's PDType1Font for a standard 14 font that is not embedded, under a renamed name: the font
// dictionary names the font, and the AFM's glyphs and widths stand as its font program.
package document.font;

import com.tom_roush.fontbox.afm.CharMetric;
import com.tom_roush.pdfbox.cos.COSName;

import java.util.HashMap;
import java.util.Map;

public class StandardFont extends AfmFont {

    public final AfmProgram fontProgram = new AfmProgram();

    public StandardFont(String baseFont) {
        super(baseFont);
        dictionary.setItem(COSName.TYPE, COSName.FONT);
        dictionary.setItem(COSName.SUBTYPE, COSName.TYPE1);
        dictionary.setName(COSName.BASE_FONT, baseFont);
        // AfmFont encodes with WinAnsi's codes.
        dictionary.setItem(COSName.ENCODING, COSName.WIN_ANSI_ENCODING);
        for (CharMetric metric : afm.getCharMetrics()) {
            fontProgram.widths.put(metric.getName(), metric.getWx());
        }
    }

    public final String getBaseFont() {
        return dictionary.getNameAsString(COSName.BASE_FONT);
    }

    /** The glyph's name as the font program holds it, or .notdef where it has none. */
    public final String getNameInFont(String name) {
        return fontProgram.hasGlyph(name) ? name : ".notdef";
    }

    /** The AFM's glyphs, by name, with their widths. */
    public static final class AfmProgram {
        private final Map<String, Float> widths = new HashMap<>();

        public boolean hasGlyph(String name) {
            return widths.containsKey(name);
        }

        public float getWidth(String name) {
            Float width = widths.get(name);
            return width == null ? 0 : width;
        }
    }
}
