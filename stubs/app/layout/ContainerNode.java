// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// container that an inserted range's copies are gathered in (node type 35): whether it merges with the next
// one under another parent, and the rules for the children that it takes.
package app.layout;

public class ContainerNode extends CompositeNode {
    public boolean mergeable;
    public final ChildRules childRules = new ChildRules();

    public ContainerNode(NodeFactory factory) {
        super(factory);
    }

    @Override
    public int getNodeType() {
        return 35;
    }

    public boolean canMerge() {
        return mergeable;
    }
}
