// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// rectangle of floats: its top-left corner and its size.
package app.codec;

public class FloatRect {
    public float x;
    public float y;
    public float width;
    public float height;

    public FloatRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // VertexTriple's bounds (.NET's RectangleF.FromLTRB)

    /** The rectangle from its left, top, right and bottom edges. */
    public static FloatRect of(float left, float top, float right, float bottom) {
        return new FloatRect(left, top, right - left, bottom - top);
    }

    // A shape painter's rectangles

    public static final FloatRect EMPTY = new FloatRect(0, 0, 0, 0);

    /** The rectangle from its corner and its size, each packed by DataUtils.packFloats. */
    public FloatRect(long corner, long size) {
        this(Float.intBitsToFloat((int) corner), DataUtils.highFloat(corner), Float.intBitsToFloat((int) size), DataUtils.highFloat(size));
    }
}
