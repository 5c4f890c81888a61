// Part of the document engine that app/layout comes from (library of unknown origin, not served): the fonts
// that a document's text uses.
package app.codec;

import java.util.HashMap;
import java.util.Map;

public class FontRegistry {
    /** A page's font resources: the name that each font is selected by, F1, F2, ... in order of first use. */
    public static class Reference {
        private final Map<FontInfo, String> names = new HashMap<>();

        public String nameOf(FontInfo font) {
            return names.computeIfAbsent(font, f -> "F" + (names.size() + 1));
        }
    }
}
