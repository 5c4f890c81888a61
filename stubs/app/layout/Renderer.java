// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// renderer, a stand-in that draws on an Android canvas. A frame is drawn clipped to its bounds; a layer
// scales by its scale and moves by its offset (in pixels, right and down).
package app.layout;

import android.graphics.Canvas;
import app.codec.FloatRect;
import app.codec.Transform;

public class Renderer {
    public final Canvas canvas;

    public Renderer(Canvas canvas) {
        this.canvas = canvas;
    }

    public void begin(FloatRect bounds) {
        canvas.save();
        canvas.clipRect(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height);
    }

    /** A layer: its scale transform first, its offset transform second (every layer is drawn apart here). */
    public RenderNode createLayer(float scale, int offset, boolean separate) {
        Transform scaling = new Transform();
        scaling.scale(scale, scale);
        Transform moving = new Transform();
        moving.translate(offset, offset);
        return new RenderNode(scaling, moving);
    }

    public void end() {
        canvas.restore();
    }
}
