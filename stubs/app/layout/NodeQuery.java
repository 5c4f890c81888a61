// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// query for the nodes of one node type under a root (its children, or all its descendants), in document
// order.
package app.layout;

import java.util.ArrayList;
import java.util.List;

public class NodeQuery {
    final ArrayList<Node2> matches = new ArrayList<>();

    public NodeQuery(Element2 root, int type, boolean deep) {
        for (Node2 node = root.firstChild; node != null; node = deep ? node.getNextNode() : node.nextSibling) {
            if (deep && !node.isInside(root)) {
                break;
            }
            if (node.getNodeType() == type) {
                matches.add(node);
            }
        }
    }

    private NodeQuery() {
    }

    /** The nodes of the list that are of the class. */
    public static NodeQuery ofClass(List<Node2> nodes, Class<?> type) {
        NodeQuery query = new NodeQuery();
        for (Node2 node : nodes) {
            if (type.isInstance(node)) {
                query.matches.add(node);
            }
        }
        return query;
    }

    /** The nodes of the type from the range's start node to its end node, in document order. */
    public static ArrayList<Node2> findAll(NodeRange range, int type) {
        ArrayList<Node2> found = new ArrayList<>();
        for (Node2 node : range) {
            if (node.getNodeType() == type) {
                found.add(node);
            }
        }
        return found;
    }
}
