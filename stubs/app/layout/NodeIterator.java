// Part of the document engine that app/layout comes from (library of unknown origin, not served): walks
// the nodes that a query found.
package app.layout;

public class NodeIterator {
    private final NodeQuery query;
    private int next;

    public NodeIterator(NodeQuery query) {
        this.query = query;
    }

    public boolean hasNext() {
        return next < query.matches.size();
    }

    public ModelNode next() {
        return query.matches.get(next++);
    }
}
