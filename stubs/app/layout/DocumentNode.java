// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node of a document, with its formatting attributes, its parent and its font format.
package app.layout;

import app.model.FontFormat;

public class DocumentNode extends AttributeSource {
    final DocumentNode parent;
    final FontFormat font;

    public DocumentNode(DocumentNode parent, FontFormat font) {
        this.parent = parent;
        this.font = font;
    }

    public DocumentNode getParentNode() {
        return parent;
    }

    public FontFormat getFont() {
        return font;
    }
}
