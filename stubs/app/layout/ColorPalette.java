// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// colours given out in turn to the fonts that a document uses, and colours written as #rrggbb.
package app.layout;

import app.common.ColorValue;

public class ColorPalette {
    public static final ColorValue[] colors = {new ColorValue(0xFFFF0000), new ColorValue(0xFF0000FF),
            new ColorValue(0xFF008000), new ColorValue(0xFFFF00FF), new ColorValue(0xFFFF8000),
            new ColorValue(0xFF008080), new ColorValue(0xFF800080), new ColorValue(0xFF804000)};

    /** null or blank: the empty colour; "#rrggbb": that colour; anything else: null. */
    public static ColorValue parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return ColorValue.empty;
        }
        return text.trim().matches("#[0-9a-fA-F]{6}") ? new ColorValue(0xFF000000 | Integer.parseInt(text.trim().substring(1), 16)) : null;
    }
}
