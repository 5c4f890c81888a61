// Part of the document engine that app/layout comes from (library of unknown origin, not served): gives
// the colour that a document colour is shown in: an automatic (empty) one takes the fallback.
package app.layout;

import app.codec.RgbColor;

public class ColorResolver {
    public RgbColor resolve(RgbColor color, RgbColor fallback) {
        return color == null || color.isEmpty() ? fallback : color;
    }
}
