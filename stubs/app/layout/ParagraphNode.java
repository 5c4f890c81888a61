// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// paragraph of a story that a binary Word document's writer writes: its mark ends it.
package app.layout;

public class ParagraphNode extends DocNode {
    public final DocumentHost document;

    public ParagraphNode(DocumentHost document) {
        this.document = document;
    }

    @Override
    public void accept(DocWriter writer) {
        writer.writeText("\r", new RunProperties(), DocWriter.fieldCodeProps);
    }
}
