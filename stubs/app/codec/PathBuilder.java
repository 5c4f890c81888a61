// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// figure of a path: its segments and its fill mode (0 alternate, 1 winding).
package app.codec;

import java.util.ArrayList;

public class PathBuilder {
    public final int fillMode;
    public final ArrayList<PathSegment> segments = new ArrayList<>();

    public PathBuilder(int fillMode) {
        this.fillMode = fillMode;
    }

    public void addSegment(PathSegment segment) {
        segments.add(segment);
    }

    /** The rectangle as a polygon, clockwise from its top-left corner. */
    public static PathBuilder fromRect(FloatRect r) {
        PathBuilder builder = new PathBuilder(0);
        float right = r.x + r.width;
        float bottom = r.y + r.height;
        builder.addSegment(new PathSegment(false, new float[] {r.x, r.y, right, r.y, right, bottom, r.x, bottom}));
        return builder;
    }
}
