// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// the renderer draws a shape with: the line styles, and the shape, the frame that it is drawn
// in (its size packed by DataUtils.packFloats; 0 when unset) and the width of its outline in points.
package app.layout;

public class RenderContext {
    public LineStyleResolver styleResolver = new LineStyleResolver();

    // The shape that is drawn.
    public ShapeNode shape;
    public long frame;
    public float minWidth;

    public RenderContext() {
    }

    /** The context of the shape; a shape element's outline gives the width. */
    public RenderContext(ShapeNode shape) {
        this.shape = shape;
        if (shape instanceof ShapeElement && ((ShapeElement) shape).hasFillSpec()) {
            minWidth = (float) ((ShapeElement) shape).getFillSpec().getScale();
        }
    }

    public long getFrameSize() {
        return frame;
    }
}
