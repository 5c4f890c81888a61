// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// bounds of what a render group draws, in the space that the group is drawn into (its own transform
// applied). Curves count by their control points; with includeStroke a stroked shape grows by half its
// stroke width, with applyClips a group's drawing is cut to its clip.
package app.codec;

import android.graphics.Matrix;

public class BoundsCalculator {
    private final boolean includeStroke;
    private final boolean applyClips;

    public BoundsCalculator(boolean includeStroke, boolean applyClips) {
        this.includeStroke = includeStroke;
        this.applyClips = applyClips;
    }

    /** The bounds, or null when the group draws nothing. */
    public Rect measure(GroupNode group) {
        float[] box = measure(group, new Matrix());
        return box[0] > box[2] ? null : new Rect(box[0], box[1], box[2] - box[0], box[3] - box[1]);
    }

    /** Left, top, right and bottom of the node drawn through the matrix; left above right when empty. */
    private float[] measure(Object node, Matrix outer) {
        float[] box = {Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY};
        if (node instanceof GroupNode) {
            GroupNode group = (GroupNode) node;
            Matrix matrix = new Matrix(outer);
            if (group.transform != null) {
                matrix.preConcat(group.transform.matrix);
            }
            for (Object child : group.children) {
                float[] inner = measure(child, matrix);
                add(box, inner[0], inner[1]);
                add(box, inner[2], inner[3]);
            }
            if (applyClips && group.clip != null && box[0] <= box[2]) {
                float[] clip = measure(new ShapeNode(group.clip, null), matrix);
                box = new float[]{Math.max(box[0], clip[0]), Math.max(box[1], clip[1]),
                        Math.min(box[2], clip[2]), Math.min(box[3], clip[3])};
            }
        } else if (node instanceof ShapeNode) {
            ShapeNode shape = (ShapeNode) node;
            float grow = includeStroke && shape.stroke != null ? outer.mapRadius(shape.stroke.width / 2) : 0;
            for (Subpath subpath : shape.path.subpaths) {
                for (Segment segment : subpath.segments) {
                    if (segment instanceof MoveTo) {
                        addPoint(box, ((MoveTo) segment).point, 0, 0, outer, grow);
                    } else {
                        CurveTo curve = (CurveTo) segment;
                        for (long point : new long[]{curve.p0, curve.p1, curve.p2, curve.p3}) {
                            addPoint(box, point, 0, 0, outer, grow);
                        }
                    }
                }
            }
        } else if (node instanceof ImageNode) {
            ImageNode image = (ImageNode) node;
            float width = Float.intBitsToFloat((int) image.size);
            float height = DataUtils.highFloat(image.size);
            addPoint(box, image.position, 0, 0, outer, 0);
            addPoint(box, image.position, width, 0, outer, 0);
            addPoint(box, image.position, 0, height, outer, 0);
            addPoint(box, image.position, width, height, outer, 0);
        }
        return box;
    }

    private static void addPoint(float[] box, long point, float dx, float dy, Matrix matrix, float grow) {
        float[] xy = {Float.intBitsToFloat((int) point) + dx, DataUtils.highFloat(point) + dy};
        matrix.mapPoints(xy);
        add(box, xy[0] - grow, xy[1] - grow);
        add(box, xy[0] + grow, xy[1] + grow);
    }

    private static void add(float[] box, float x, float y) {
        if (!Float.isInfinite(x) && !Float.isInfinite(y)) {
            box[0] = Math.min(box[0], x);
            box[1] = Math.min(box[1], y);
            box[2] = Math.max(box[2], x);
            box[3] = Math.max(box[3], y);
        }
    }
}
