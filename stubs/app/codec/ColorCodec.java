// Part of the document engine that app/layout comes from (library of unknown origin, not served): turns
// colour values into the ARGB that is drawn.
package app.codec;

public class ColorCodec {
    /** The automatic colour (DEFAULT) is drawn opaque black. */
    public static int toArgb(ColorValue color) {
        return color.equals(ColorValue.DEFAULT) ? 0xFF000000 : color.value;
    }
}
