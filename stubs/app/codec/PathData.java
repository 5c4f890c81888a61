// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// path: one figure made of builders.
package app.codec;

import java.util.ArrayList;

public class PathData {
    public final Figure figure = new Figure();

    public static class Figure {
        public final ArrayList<PathBuilder> builders = new ArrayList<>();
    }

    /** A copy that shares no points with this path. */
    public PathData copy() {
        PathData copy = new PathData();
        for (PathBuilder builder : figure.builders) {
            PathBuilder b = new PathBuilder(builder.fillMode);
            for (PathSegment s : builder.segments) {
                b.addSegment(new PathSegment(s.curve, s.points.clone()));
            }
            copy.figure.builders.add(b);
        }
        return copy;
    }

    public void transform(Matrix matrix) {
        for (PathBuilder builder : figure.builders) {
            for (PathSegment s : builder.segments) {
                matrix.transformPoints(s.points);
            }
        }
    }
}
