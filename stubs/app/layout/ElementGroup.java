// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// group of inline content (node type 38; a field's target).
package app.layout;

public class ElementGroup extends CompositeNode {
    public ElementGroup(NodeFactory factory) {
        super(factory);
    }

    @Override
    public int getNodeType() {
        return 38;
    }
}
