// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// rectangle of floats: its left and top (x, y), width and height.
package common;

import app.codec.DataUtils;

public class Rect {
    public static final Rect EMPTY = new Rect(0f, 0f, 0f, 0f);
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Rect fromEdges(float left, float top, float right, float bottom) {
        return new Rect(left, top, right - left, bottom - top);
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    /** Width and height, packed (DataUtils.packFloats). */
    public long getSize() {
        return DataUtils.packFloats(width, height);
    }

    public long getTopLeft() {
        return DataUtils.packFloats(x, y);
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }
}
