// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// font at a size (thousandths of a point), measured by Android's Paint: text widths in thousandths of a
// point; its style, and the glyphs that wait to go into an open PDF TJ array.
package app.codec;

import android.graphics.Paint;
import android.graphics.Typeface;

public class FontInfo {
    public final Properties properties = new Properties();
    public final GlyphBuffer glyphBuffer = new GlyphBuffer();
    /** The width of a symbol drawn in the font's size, -1 until computed. */
    public int cachedWidth = -1;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float size;
    private final boolean italic;

    public FontInfo(String family, int style, float size) {
        this.size = size;
        this.italic = (style & Typeface.ITALIC) != 0;
        paint.setTypeface(Typeface.create(family, style));
        paint.setTextSize(size / 1000f);
    }

    public FontInfo(boolean italic) {
        this.size = 0;
        this.italic = italic;
    }

    public float getSize() {
        return size;
    }

    public boolean isItalic() {
        return italic;
    }

    public int measure(String text) {
        return text == null ? 0 : Math.round(paint.measureText(text) * 1000);
    }

    /** Whether the font is a special (symbol) font, and whether it was found. */
    public static final class Properties {
        public boolean special;
        public boolean resolved = true;
    }
}
