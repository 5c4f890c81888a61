// Part of the document engine that app/layout comes from (library of unknown origin, not served): what the
// nodes of one document share: its fonts.
package app.layout;

public class DocumentEnvironment {
    private final FontCache fontCache = new FontCache();

    public FontCache getFontCache() {
        return fontCache;
    }
}
