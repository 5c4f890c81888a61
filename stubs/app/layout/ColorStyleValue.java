// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour as a style property's value.
package app.layout;

import app.codec.ColorValue;

public class ColorStyleValue extends StyleValue {
    public ColorStyleValue(ColorValue color) {
        super(String.format("#%06x", color.value & 0xFFFFFF));
    }
}
