// Part of the document engine that app/layout comes from (library of unknown origin, not served): takes in
// the points of a source (BoundsCollector gathers their bounds).
package app.codec;

public interface Collector {
    void collect(PointSource source);
}
