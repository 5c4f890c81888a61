// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// document: its settings (the Word version it is laid out as), its style, its default formatting, the
// node that results are put into, and the factory of its nodes.
package app.layout;

public class DocumentHost extends StyledNode {
    public final DocumentSettings settings = new DocumentSettings();
    public final DocumentStyle documentStyle = new DocumentStyle();
    public Node2 target;

    @Override
    public int getNodeType() {
        return 1;
    }

    public DocumentStyle getDocumentStyle() {
        return documentStyle;
    }

    public NodeFactory getFactory() {
        return new NodeFactory(this);
    }

    public Node2 getTarget() {
        return target;
    }
}
