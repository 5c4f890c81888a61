// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table item that holds cells (a row).
package app.layout;

public abstract class ShapeRef extends CompositeNode {
    public NodeCollection getChildren() {
        return getChildNodes();
    }
}
