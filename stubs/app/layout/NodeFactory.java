// Part of the document engine that app/layout comes from (library of unknown origin, not served): makes
// the nodes of one document.
package app.layout;

public class NodeFactory {
    public final DocumentHost document;

    public NodeFactory(DocumentHost document) {
        this.document = document;
    }
}
