// Part of the document engine that app/layout comes from (library of unknown origin, not served): style
// helpers: inheritance and shading.
package app.layout;

import app.codec.RgbColor;
import java.util.Arrays;
import java.util.List;

public class StyleUtil {
    /** CSS's inherited properties. */
    private static final List<String> INHERITED = Arrays.asList("border-collapse", "border-spacing", "caption-side",
            "color", "cursor", "direction", "empty-cells", "font-family", "font-size", "font-style", "font-variant",
            "font-weight", "letter-spacing", "line-height", "list-style-image", "list-style-position",
            "list-style-type", "quotes", "text-align", "text-indent", "text-transform", "visibility", "white-space",
            "word-spacing");

    /** Adds the parent's inherited properties that the builder does not hold. */
    public static void inherit(DeclarationBuilder builder, Style parent) {
        for (Declaration declaration : parent.declarations) {
            if (INHERITED.contains(declaration.name) && builder.items.find(declaration.name) == null) {
                builder.add(declaration);
            }
        }
    }

    /** A shading's colour, where it has one, as the background colour. */
    public static void applyShading(RgbColor shading, StyleMap styleMap) {
        if (shading != null && !shading.isEmpty()) {
            styleMap.setColor("background-color", shading);
        }
    }
}
