// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// a node of the document model.
package app.layout;

public class DocNode {

    // Writes what the node holds of its own into a binary Word document (a plain node holds nothing).
    public void accept(DocWriter writer) {
    }
}
