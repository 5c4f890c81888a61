// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour in a CSS property value.
package app.layout;

import app.codec.RgbColor;

public class ColorTerm extends CssValue {
    final RgbColor color;

    public ColorTerm(RgbColor color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return color.toString();
    }
}
