// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// position in a document: the node that it is at.
package app.layout;

public class NodePosition {
    public final Node2 node;

    public NodePosition(Node2 node) {
        this.node = node;
    }
}
