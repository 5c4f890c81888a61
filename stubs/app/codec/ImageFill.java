// Part of the document engine that app/layout comes from (library of unknown origin, not served): a brush
// shaded to a shape's outline: from its colours' first at the outline to the last at the centre (the half
// size, packed by DataUtils.packFloats).
package app.codec;

public class ImageFill extends FillBrush {
    public final OutlinePaint outline;
    public final long halfSize;

    public ImageFill(OutlinePaint outline, long halfSize) {
        this.outline = outline;
        this.halfSize = halfSize;
    }
}
