// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// link of a chain of content (node type 37) and its kind.
package app.layout;

public class ChainNode extends Element2 {
    public final int kind;

    public ChainNode(NodeFactory factory, int kind) {
        super(factory);
        this.kind = kind;
    }

    @Override
    public int getNodeType() {
        return 37;
    }
}
