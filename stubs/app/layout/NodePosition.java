// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// position in a document: the node that it is at.
package app.layout;

public class NodePosition {
    public final ModelNode node;

    public NodePosition(ModelNode node) {
        this.node = node;
    }
}
