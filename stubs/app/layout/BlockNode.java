// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// block of the line layout: its kind, the list of its spans, and, for the outermost one, its document.
package app.layout;

public class BlockNode extends LayoutNode {
    public int blockType;
    public DocumentContext document;
    private final SpanList spans = new SpanList();

    public int getBlockType() {
        return blockType;
    }

    public SpanList getSpans() {
        return spans;
    }

    @Override
    public DocumentContext getDocument() {
        return document != null ? document : super.getDocument();
    }
}
