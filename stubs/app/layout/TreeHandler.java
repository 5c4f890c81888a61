// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// builds a tree: it replaces a node, and says whether what it builds is shown.
package app.layout;

public interface TreeHandler {
    void replaceChild(ModelNode oldNode, ModelNode newNode);

    boolean isVisible();
}
