// Part of the document engine that app/layout comes from (library of unknown origin, not served): a brush
// that runs from its first colour to its last across a rectangle (mode 1 along it, 2 out from its centre).
// Not app.layout's GradientFill, a DrawingML fill.
package app.codec;

public class GradientFill extends FillBrush {
    public final FloatRect rect;
    public int mode;

    public GradientFill(FloatRect rect) {
        this.rect = rect;
    }
}
