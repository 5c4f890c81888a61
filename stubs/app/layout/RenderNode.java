// Part of the document engine that app/layout comes from (library of unknown origin, not served): a node
// that the renderer draws, over two values (a shape's element and the shape, or a layer's scale and offset
// transforms). Its content is the state's bounds filled with the state's fill, drawn on the canvas now.
package app.layout;

import app.codec.FloatRect;
import app.codec.GroupNode;
import app.codec.Paint;
import app.codec.RenderResult;
import app.render.RenderArgs;

public class RenderNode {
    public Object primary;
    public Object secondary;

    public RenderNode(DrawingShape shape) {
        this(new ShapeElement(shape), shape);
    }

    public RenderNode(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** The frame is the content alone. */
    public RenderResult renderFrame(RenderArgs args) {
        return renderContent(args);
    }

    public GroupNode renderContent(RenderArgs args) {
        ShapeState state = args.state;
        if (state != null && state.bounds != null && state.fill != null) {
            Paint paint = state.fill.createPaint(null);
            if (!paint.isEmpty()) {
                android.graphics.Paint brush = new android.graphics.Paint();
                brush.setColor(paint.argb);
                FloatRect b = state.bounds;
                args.canvas.drawRect(b.x, b.y, b.x + b.width, b.y + b.height, brush);
            }
        }
        return new GroupNode();
    }
}
