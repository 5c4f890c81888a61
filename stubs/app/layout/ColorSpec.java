// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// DrawingML colour given as RGB, with its modifiers.
package app.layout;

import app.codec.ArgbColor;
import app.codec.DataUtils;

public class ColorSpec extends ColorTransform {
    public ArgbColor color;

    public static ColorSpec of(ArgbColor color) {
        ColorSpec spec = new ColorSpec();
        spec.color = color;
        return spec;
    }

    /** Kind 1: an RGB colour. */
    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public ArgbColor computeColor(ColorContext context) {
        return color;
    }

    @Override
    public ColorTransform copy() {
        ColorSpec copy = of(color);
        copyInto(copy);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && DataUtils.objectsEqual(((ColorSpec) obj).color, color);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ (color != null ? color.hashCode() : 0);
    }
}
