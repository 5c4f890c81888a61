// Part of the document engine that app/layout comes from (library of unknown origin, not served): a painted
// shape's path in its coordinate units: the rectangle it has by default, its adjust values (the values
// that its vertices' formula coordinates name), its vertices resolved to packed points
// (DataUtils.packFloats), its text space and its corners moved in by its insets.
package app.layout;

import app.codec.DataUtils;
import app.codec.FloatRect;

public class ElementUtils {
    /** The rectangle over the size (two ints packed by TextAppender.pack): move, three lines, close, end. */
    public static void applyDefaultPath(long size, DrawParams params) {
        float width = (int) size;
        float height = (int) (size >>> 32);
        params.ops = new DrawOp[] {new DrawOp(2, 0), new DrawOp(0, 3), new DrawOp(3, 0), new DrawOp(4, 0)};
        params.points = new long[] {0L, DataUtils.packFloats(width, 0), DataUtils.packFloats(width, height),
                DataUtils.packFloats(0, height)};
    }

    /** The adjust values 1 to 10 (attributes 327 to 336), for the element's extent. */
    public static int[] resolveIndices(ShapeElement element, long extent) {
        int[] values = new int[10];
        for (int i = 0; i < values.length; i++) {
            values[i] = element.getSpanCount(i + 1);
        }
        return values;
    }

    /** The vertices as packed points, a formula coordinate taking the value it names; null for none. */
    public static long[] resolveLongs(PathPoint[] vertices, int[] values) {
        if (vertices == null) {
            return null;
        }
        long[] points = new long[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            IntValue x = vertices[i].x;
            IntValue y = vertices[i].y;
            points[i] = DataUtils.packFloats(x.unbounded ? values[x.value] : x.value, y.unbounded ? values[y.value] : y.value);
        }
        return points;
    }

    /** The text space: the whole coordinate space. */
    public static FloatRect mergeIndices(ShapeElement element, int[] values) {
        return new FloatRect(0, 0, (int) element.getPackedSize(), element.getHeightPixels());
    }

    /** Moves each corner towards the corners' centre by the insets; gives the count of corners. */
    public static int computeOffsets(long[] corners, int insetX, int insetY) {
        common.Rect box = common.MathUtil.boundsOf(corners, null);
        for (int i = 0; i < corners.length; i++) {
            float x = Float.intBitsToFloat((int) corners[i]);
            float y = DataUtils.highFloat(corners[i]);
            x += x < box.x + box.width / 2 ? insetX : -insetX;
            y += y < box.y + box.height / 2 ? insetY : -insetY;
            corners[i] = DataUtils.packFloats(x, y);
        }
        return corners.length;
    }
}
