// Part of the document engine that app/layout comes from (library of unknown origin, not served): a font
// that text is written in: its style, and the glyphs that wait to go into the open TJ array.
package app.codec;

public class FontInfo {
    public final GlyphBuffer glyphBuffer = new GlyphBuffer();
    private final boolean italic;

    public FontInfo(boolean italic) {
        this.italic = italic;
    }

    public boolean isItalic() {
        return italic;
    }
}
