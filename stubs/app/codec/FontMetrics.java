// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// vertical metrics of a font (Android's Paint.FontMetrics) in thousandths of a point: ascent, descent
// and leading; the em height is the font's size. Rounded ascent and descent are cached, -1 until set.
package app.codec;

public class FontMetrics {
    public float emHeight;
    public int roundedAscent = -1;
    public int roundedDescent = -1;
    private final float ascent;
    private final float descent;
    private final float leading;

    public FontMetrics(FontInfo font) {
        android.graphics.Paint.FontMetrics metrics = font.paint.getFontMetrics();
        ascent = -metrics.ascent * 1000;
        descent = metrics.descent * 1000;
        leading = metrics.leading * 1000;
        emHeight = font.getSize();
        this.font = font;
    }

    public float getAscent() {
        return ascent;
    }

    public float getDescent() {
        return descent;
    }

    public float getLeading() {
        return leading;
    }

    /** The line height: ascent, descent and leading. */
    public int getHeight() {
        return Math.round(ascent + descent + leading);
    }

    /** From the baseline down to the bottom of the line: descent and leading. */
    public int getBaseline() {
        return Math.round(descent + leading);
    }

    public Extents getExtents() {
        return new Extents(ascent, ascent + descent);
    }

    // The width of a text in the font, in points.
    private FontInfo font;

    public float measure(String text) {
        return font.measure(text) / 1000f;
    }
}
