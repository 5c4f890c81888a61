// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// renderer, a stand-in that draws on an Android canvas. A frame is drawn clipped to its bounds; a layer
// scales by its scale and moves by its offset (in pixels, right and down).
package app.layout;

import android.graphics.Path;
import android.graphics.RectF;
import app.codec.DataUtils;
import app.codec.OutlinePaint;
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

    // A painted shape's renderer, which makes its outline (geometry) from its path: points in
    // the shape's units mapped by the placement's transform. Lines, curves, moves, closes and ends; of the
    // escapes, elliptical quadrants (0xA7 starting along x, 0xA8 along y) and angle ellipses (0xA2: the
    // centre, the radii and the start and sweep angles, 16.16 fixed point, three points each); other
    // escapes pass their points by.
    public final OutlinePaint geometry = new OutlinePaint(0);

    public Renderer(ShapeElement element, PlacementInfo placement, DrawParams params) {
        this(new Canvas());
        Path path = geometry.path;
        long[] p = params.points;
        int next = 0;
        float x = 0;
        float y = 0;
        for (int i = 0; params.ops != null && i < params.ops.length; i++) {
            DrawOp op = params.ops[i];
            int count = op.code == 1 ? op.count * 3 : op.code == 2 ? 1 : op.code == 3 || op.code == 4 ? 0 : op.count;
            for (int k = 0; k < count && next + k < p.length; k++) {
                float px = Float.intBitsToFloat((int) p[next + k]);
                float py = DataUtils.highFloat(p[next + k]);
                if (op.code == 0) {
                    path.lineTo(px, py);
                } else if (op.code == 2) {
                    path.moveTo(px, py);
                } else if (op.code == 1 && k % 3 == 2) {
                    path.cubicTo(Float.intBitsToFloat((int) p[next + k - 2]), DataUtils.highFloat(p[next + k - 2]),
                            Float.intBitsToFloat((int) p[next + k - 1]), DataUtils.highFloat(p[next + k - 1]), px, py);
                } else if (op.code == 0xA7 || op.code == 0xA8) {
                    // a quarter ellipse from the current point: along x first (0xA7) or y, alternating
                    boolean alongX = (op.code == 0xA7) == (k % 2 == 0);
                    float cx = alongX ? x : px;
                    float cy = alongX ? py : y;
                    RectF oval = new RectF(cx - Math.abs(px - x), cy - Math.abs(py - y), cx + Math.abs(px - x), cy + Math.abs(py - y));
                    float start = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                    float end = (float) Math.toDegrees(Math.atan2(py - cy, px - cx));
                    float sweep = (float) ((end - start + 540) % 360 - 180);
                    path.arcTo(oval, start, sweep);
                } else if (op.code == 0xA2 && k % 3 == 2) {
                    float centreX = Float.intBitsToFloat((int) p[next + k - 2]);
                    float centreY = DataUtils.highFloat(p[next + k - 2]);
                    float rx = Float.intBitsToFloat((int) p[next + k - 1]);
                    float ry = DataUtils.highFloat(p[next + k - 1]);
                    RectF oval = new RectF(centreX - rx, centreY - ry, centreX + rx, centreY + ry);
                    float sweep = py / 65536f;
                    if (Math.abs(sweep) >= 360) {
                        path.addOval(oval, sweep < 0 ? Path.Direction.CCW : Path.Direction.CW);
                    } else {
                        path.arcTo(oval, -px / 65536f, -sweep);
                    }
                }
                x = px;
                y = py;
            }
            next += count;
            if (op.code == 3) {
                path.close();
            }
        }
        path.transform(placement.transform.matrix);
    }
}
