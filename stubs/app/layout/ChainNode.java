// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// link of a chain of content (node type 37).
package app.layout;

public class ChainNode extends CompositeNode {
    public ChainNode(NodeFactory factory, int kind) {
        super(factory);
    }

    @Override
    public int getNodeType() {
        return 37;
    }
}
