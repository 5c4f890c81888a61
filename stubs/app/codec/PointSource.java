// Part of the document engine that app/layout comes from (library of unknown origin, not served): a run of
// points, each packed in a long as DataUtils.packFloats gives it.
package app.codec;

public class PointSource {
    public final long[] points;

    public PointSource(long... points) {
        this.points = points;
    }
}
