// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// DrawingML relative rectangle (fillToRect): insets from the left, top, right and bottom edges in
// thousandths of a percent (100000 is the whole side).
package app.layout;

import app.codec.FloatRect;

public class ShapeSettings {
    public int left;
    public int top;
    public int right;
    public int bottom;

    /** The part of the rectangle that the insets leave. */
    public FloatRect applyTo(FloatRect r) {
        return new FloatRect(r.x + r.width * left / 100000f, r.y + r.height * top / 100000f,
                r.width * (100000 - left - right) / 100000f, r.height * (100000 - top - bottom) / 100000f);
    }

    public ShapeSettings copy() {
        ShapeSettings copy = new ShapeSettings();
        copy.left = left;
        copy.top = top;
        copy.right = right;
        copy.bottom = bottom;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ShapeSettings)) {
            return false;
        }
        ShapeSettings o = (ShapeSettings) other;
        return o.left == left && o.top == top && o.right == right && o.bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
