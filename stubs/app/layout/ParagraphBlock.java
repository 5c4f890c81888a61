// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// paragraph of the line layout: its first and last spans, its format and its document grid.
package app.layout;

public class ParagraphBlock extends BlockNode {
    public DocGrid docGrid;
    public TextSpan firstSpan;
    public TextSpan lastSpan;
    public ParagraphFormat format = new ParagraphFormat();

    /** Has the paragraph and each of its spans measured and laid out again. */
    public void refresh() {
        for (LayoutNode node = firstSpan; node != null; node = node.next) {
            ((TextSpan) node).cachedWidth = Integer.MIN_VALUE;
            node.markDirty();
            if (node == lastSpan) {
                break;
            }
        }
        requestLayout();
    }
}
