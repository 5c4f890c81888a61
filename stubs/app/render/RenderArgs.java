// Part of the document engine that app/layout comes from (library of unknown origin, not served): what a
// render node draws with: the Android canvas, the renderer that draws the frame, and the shape state that
// the content is drawn from.
package app.render;

import android.graphics.Canvas;
import app.layout.ShapeState;

public class RenderArgs {
    public final Canvas canvas;
    public Object renderer;
    public ShapeState state;

    public RenderArgs(Canvas canvas) {
        this.canvas = canvas;
    }
}
