// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// block-level element of a document (a paragraph, a table).
package app.layout;

public abstract class BlockElement extends CompositeNode {
    protected BlockElement() {
    }

    protected BlockElement(NodeFactory factory) {
        super(factory);
    }
}
