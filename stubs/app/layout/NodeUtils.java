// Part of the document engine that app/layout comes from (library of unknown origin, not served): node
// helpers: formatting inherited along the format links, and path points packed.
package app.layout;

import app.codec.DataUtils;

public class NodeUtils {
    /** The nearest format, the shape's own first, then along its format links, that holds the property, or null. */
    public static FormatProperties getInheritedFormat(ShapeNode shape, int id) {
        for (CompositeNode node = shape; node instanceof ShapeNode; node = ((ShapeNode) node).getParentNode()) {
            FormatProperties format = ((ShapeNode) node).getFormat();
            if (format.contains(id)) {
                return format;
            }
        }
        return null;
    }

    /** The property as the shape's formatting gives it, inherited where the shape has none, or null. */
    public static Object getComputedProperty(ShapeNode shape, int id) {
        FormatProperties format = getInheritedFormat(shape, id);
        return format != null ? format.get(id) : null;
    }

    /** Each point as DataUtils.packFloats(x, y), into the buffer when it is long enough; null for no points. */
    public static long[] toPackedPoints(PathPoint[] points, long[] buffer) {
        if (points == null) {
            return null;
        }
        long[] packed = buffer != null && buffer.length >= points.length ? buffer : new long[points.length];
        for (int i = 0; i < points.length; i++) {
            packed[i] = DataUtils.packFloats(points[i].x.value, points[i].y.value);
        }
        return packed;
    }
}
