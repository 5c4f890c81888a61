// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// collection of nodes: an element's children, or a table's items.
package app.layout;

import java.util.ArrayList;
import java.util.List;

public class NodeCollection {
    private final ArrayList<Node2> nodes;

    public NodeCollection(List<Node2> nodes) {
        this.nodes = new ArrayList<>(nodes);
    }

    public List<Node2> toList() {
        return nodes;
    }
}
