// Part of the document engine that app/layout comes from (library of unknown origin, not served): writes
// a run's border (the engine's border stroke, app.layout.StrokeStyle) as a CSS border: its line style as a
// CSS style, its width in points and its colour (the automatic colour as currentColor).
package app.layout;

import app.codec.ColorValue;
import app.codec.RgbColor;

public class BorderConverter {
    public static void apply(StrokeStyle border, StyleMap styleMap, boolean z) {
        if (border == null || !border.isVisible()) {
            return;
        }
        CssValue color = ColorValue.DEFAULT.equals(border.getColor()) ? CssValue.CURRENT_COLOR
                : new ColorTerm(new RgbColor(border.getColorArgb()));
        styleMap.setBorder(PropertyGroup.forName("border"), new Keyword(cssStyle(border.getLineStyle())),
                new LengthValue(border.getLineWidth(), LengthValue.PT), color);
    }

    /** Word's border line styles as CSS border styles. */
    static String cssStyle(int lineStyle) {
        switch (lineStyle) {
            case 3: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19:
            case 20: case 21:
                return "double";
            case 6:
                return "dotted";
            case 7: case 8: case 9: case 22: case 23:
                return "dashed";
            case 25:
                return "ridge";
            case 26:
                return "groove";
            case 27:
                return "outset";
            case 28:
                return "inset";
            default:
                return "solid";
        }
    }
}
