// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// fill: its colour, second colour (a pattern's background, a gradient's end), opacity, picture data
// and owner. Kinds: 0 solid, 1 pattern, 2 basic, 3 none, 4 gradient.
package app.layout;

import app.codec.ColorCodec;
import app.codec.ColorValue;
import app.codec.DataUtils;
import app.codec.Paint;
import java.util.Arrays;

public abstract class FillFormat extends Fill implements Cloneable {
    public PropertyOwner owner;
    public ColorValue color = ColorValue.DEFAULT;
    public ColorValue secondaryColor;
    public double opacity = 1.0;
    public byte[] data;

    public abstract int getKind();

    public ColorValue getColor() {
        return color;
    }

    public void setColor(ColorValue value) {
        color = value;
    }

    public ColorValue getSecondaryColor() {
        return secondaryColor;
    }

    public double getOpacity() {
        return opacity;
    }

    public byte[] getData() {
        return data;
    }

    /** The colour, its alpha scaled by the opacity. */
    public Paint createPaint(RenderContext context) {
        int argb = ColorCodec.toArgb(color);
        int alpha = (int) Math.round((argb >>> 24) * opacity);
        return new Paint(alpha << 24 | argb & 0xFFFFFF);
    }

    public FillFormat copy() {
        try {
            FillFormat copy = (FillFormat) clone();
            copy.data = data != null ? data.clone() : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        FillFormat o = (FillFormat) other;
        return DataUtils.objectsEqual(o.color, color) && DataUtils.objectsEqual(o.secondaryColor, secondaryColor)
                && o.opacity == opacity && Arrays.equals(o.data, data);
    }

    @Override
    public int hashCode() {
        return getKind() ^ (color != null ? color.hashCode() : 0);
    }
}
