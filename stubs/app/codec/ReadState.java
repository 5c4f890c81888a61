// Part of the document engine that app/layout comes from (library of unknown origin, not served): where a
// PointIterator has got to in its source.
package app.codec;

public class ReadState {
    public int index;
}
