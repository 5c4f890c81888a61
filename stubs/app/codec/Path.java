// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// render path: its subpaths.
package app.codec;

import java.util.ArrayList;

public class Path {
    public final ArrayList<Subpath> subpaths = new ArrayList<>();

    /** The rectangle as one closed subpath, clockwise from its top left corner. */
    public static Path fromRect(Rect rect) {
        float right = rect.left + rect.width;
        float bottom = rect.top + rect.height;
        float[] xs = {rect.left, right, right, rect.left};
        float[] ys = {rect.top, rect.top, bottom, bottom};
        Subpath subpath = new Subpath();
        subpath.segments.add(new MoveTo(DataUtils.packFloats(xs[0], ys[0])));
        for (int i = 0; i < 4; i++) {
            subpath.segments.add(CurveTo.line(xs[i], ys[i], xs[(i + 1) % 4], ys[(i + 1) % 4]));
        }
        subpath.closed = true;
        Path path = new Path();
        path.subpaths.add(subpath);
        return path;
    }
}
