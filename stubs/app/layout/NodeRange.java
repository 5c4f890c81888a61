// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// range of the document from a start node to an end node, walked in document order.
package app.layout;

import java.util.Iterator;

public class NodeRange implements Iterable<ModelNode> {
    public final NodePosition start;
    public final NodePosition end;

    public NodeRange(ModelNode start, ModelNode end) {
        this.start = new NodePosition(start);
        this.end = new NodePosition(end);
    }

    @Override
    public Iterator<ModelNode> iterator() {
        return new NodeWalker(start.node, end.node);
    }
}
