// Part of the document engine that app/layout comes from (library of unknown origin, not served): the PDF
// text state in force: the render mode (Tr) and the font that is selected.
package app.codec;

public class TextState {
    public int renderMode;
    public FontInfo font;
}
