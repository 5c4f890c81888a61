// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// start of a subpath, its point packed as DataUtils.packFloats(x, y).
package app.codec;

public class MoveTo extends Segment {
    public final long point;

    public MoveTo(long point) {
        this.point = point;
    }
}
