// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// result that is a range of nodes.
package app.layout;

public class ListResult {
    public final NodeRange range;

    public ListResult(NodeRange range) {
        this.range = range;
    }
}
