// Part of the document engine that app/layout comes from (library of unknown origin, not served): the font
// and size that text is shown in.
package app.codec;

public class TextStyle {
    public final FontInfo font;
    public final float size;

    public TextStyle(FontInfo font, float size) {
        this.font = font;
        this.size = size;
    }
}
