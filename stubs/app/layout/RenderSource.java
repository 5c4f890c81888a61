// Part of the document engine that app/layout comes from (library of unknown origin, not served): what a
// shape's drawing is rendered from: the drawing shape and the renderer (render context) that draws it; for
// a shape node, also the node and its bounds (its inset bounds), drawn on a bitmap of that size.
package app.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import common.Rect;

public class RenderSource {
    public DrawingShape drawing;
    public Renderer renderContext;

    public RenderSource(DrawingShape drawing, Renderer renderContext) {
        this.drawing = drawing;
        this.renderContext = renderContext;
    }

    // A shape node's source.
    public ShapeNode shape;
    public Rect bounds;

    public RenderSource(ShapeNode shape) {
        this.shape = shape;
        this.drawing = (DrawingShape) shape;
        this.bounds = shape.getInsetBounds();
        int width = Math.max(1, (int) Math.ceil(bounds.width));
        int height = Math.max(1, (int) Math.ceil(bounds.height));
        this.renderContext = new Renderer(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }
}
