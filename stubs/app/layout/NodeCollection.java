// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// collection of nodes: an element's children, or a table's items.
package app.layout;

import java.util.ArrayList;
import java.util.List;

public class NodeCollection<T extends ModelNode> {
    private final ArrayList<T> nodes;

    public NodeCollection(List<? extends T> nodes) {
        this.nodes = new ArrayList<>(nodes);
    }

    public List<T> toList() {
        return nodes;
    }

    // The count, and a node by its place.
    public int getCount() {
        return nodes.size();
    }

    public T get(int index) {
        return nodes.get(index);
    }
}
