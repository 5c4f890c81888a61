// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// root that built content is gathered under (node type 36).
package app.layout;

public class RootElement extends CompositeNode {
    public RootElement(NodeFactory factory) {
        super(factory);
    }

    @Override
    public int getNodeType() {
        return 36;
    }
}
