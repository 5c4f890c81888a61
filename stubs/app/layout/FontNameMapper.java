// Part of the document engine that app/layout comes from (library of unknown origin, not served): gives
// the font family that a document's font name is written as.
package app.layout;

public class FontNameMapper {
    public String map(String fontName) {
        return fontName;
    }
}
