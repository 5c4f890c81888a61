// PDFBox's FontCache under a renamed name (STANDARD is the cache that its font mapper shares): the fonts
// already parsed for a font file's info, held softly so that memory can reclaim them.
package document.font;

import com.tom_roush.fontbox.FontBoxFont;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FontRegistry {

    public static final FontRegistry STANDARD = new FontRegistry();

    private final Map<AbstractFontInfo, SoftReference<FontBoxFont>> fonts = new ConcurrentHashMap<>();

    public FontBoxFont getFont(AbstractFontInfo info) {
        SoftReference<FontBoxFont> font = fonts.get(info);
        return font == null ? null : font.get();
    }

    public void addFont(AbstractFontInfo info, FontBoxFont font) {
        fonts.put(info, new SoftReference<>(font));
    }
}
