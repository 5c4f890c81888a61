// Part of the document engine that app/layout comes from (library of unknown origin, not served): where a
// painted shape lands: its size (origin, packed by DataUtils.packFloats), its unit scale (originX and Y),
// the transforms of its outline and its content from its coordinate units to the page, its extra turn
// (margin), its fit to its insets, and its packed extent, scale and offset.
package app.layout;

import app.codec.Calc;
import app.codec.DataUtils;
import app.codec.Transform;

public class PlacementInfo {
    public ShapeElement element;
    public long origin;
    public long pixelOffset;
    public long extent;
    public long scaleBits;
    public float originX;
    public float originY;
    public float margin;
    public int fitMode;
    public float fitAmount;
    public int insetX;
    public int insetY;
    public Transform transform;
    public Transform contentTransform;

    /** The unit scale (device units per point) packed. */
    public static long computeOriginBits(ShapeElement element, float originX, float originY) {
        return DataUtils.packFloats(originX, originY);
    }

    /** An angle (degrees) as the renderer turns by it: in [0, 360). */
    public static float toPixels(float degrees) {
        return (float) Calc.normalizeAngle(degrees);
    }

    /** Mirrors about the origin: flip 1 horizontally, 2 vertically, 3 both. */
    public static void applyTransform(int flip, Transform transform) {
        transform.scale((flip & 1) != 0 ? -1 : 1, (flip & 2) != 0 ? -1 : 1, 1);
    }

    /** Turns with the parent shape, when there is one. */
    public static void applyShapeTransform(ShapeNode parent, Transform transform) {
        if (parent != null) {
            transform.rotate((float) parent.getRotationAngle(), 1);
        }
    }

    /** The element's extent in its coordinate units, packed as floats. */
    public long getExtentBits() {
        return DataUtils.packFloats((int) element.getPackedSize(), element.getHeightPixels());
    }

    /** Maps the first count points (packed) to the page. */
    public void apply(long[] points, int count) {
        transform.apply(points, count);
    }
}
