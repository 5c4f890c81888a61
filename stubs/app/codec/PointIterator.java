// Part of the document engine that app/layout comes from (library of unknown origin, not served): walks a
// source's packed points in order, keeping its place in the given state.
package app.codec;

public class PointIterator {
    private final PointSource source;
    private final ReadState state;

    public PointIterator(PointSource source, ReadState state) {
        this.source = source;
        this.state = state;
    }

    public boolean hasNext() {
        return state.index < source.points.length;
    }

    public long next() {
        return source.points[state.index++];
    }
}
