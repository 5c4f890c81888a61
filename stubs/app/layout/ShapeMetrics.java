// Part of the document engine that app/layout comes from (library of unknown origin, not served): packs a
// shape's scale (the float's bits, low half) and its layer offset (high half) into one long.
package app.layout;

public class ShapeMetrics {
    public static long pack(DrawingShape shape) {
        return (long) shape.layerOffset << 32 | Float.floatToIntBits(shape.scale) & 0xFFFFFFFFL;
    }
}
