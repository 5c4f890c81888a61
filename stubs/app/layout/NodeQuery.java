// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// query for the nodes of one node type under a root (its children, or all its descendants), in document
// order.
package app.layout;

import java.util.ArrayList;
import java.util.List;

public class NodeQuery {
    final ArrayList<ModelNode> matches = new ArrayList<>();

    public NodeQuery(CompositeNode root, int type, boolean deep) {
        for (ModelNode node = root.firstChild; node != null; node = deep ? node.getNextNode() : node.nextSibling) {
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
    public static NodeQuery ofClass(List<ModelNode> nodes, Class<?> type) {
        NodeQuery query = new NodeQuery();
        for (ModelNode node : nodes) {
            if (type.isInstance(node)) {
                query.matches.add(node);
            }
        }
        return query;
    }

    /** The nodes of the type from the range's start node to its end node, in document order. */
    public static ArrayList<ModelNode> findAll(NodeRange range, int type) {
        ArrayList<ModelNode> found = new ArrayList<>();
        for (ModelNode node : range) {
            if (node.getNodeType() == type) {
                found.add(node);
            }
        }
        return found;
    }
}
