// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// line of the line layout: its spans (the last one ends it), baseline and line box, and its state.
package app.layout;

public class LineContainer extends LayoutNode {
    public int baseline;
    public TextSpan lastSpan;
    public boolean locked;
    public boolean suspended;
    /** Whether the line is in a table cell whose text is fitted to its width. */
    public boolean fitText;
    /** Whether the line holds tracked changes. */
    public boolean revisions;
    public final LineBox lineBox = new LineBox();

    /** The height of its tallest span. */
    @Override
    public int getContentHeight() {
        int height = 0;
        for (LayoutNode node = lastSpan; node != null && node.host == this; node = node.prev) {
            height = Math.max(height, node.getContentHeight());
        }
        return height;
    }

    /** The character spacing of its paragraph's document grid, 0 without one. */
    public int getGridSpacing() {
        DocGrid grid = parent instanceof ParagraphBlock ? ((ParagraphBlock) parent).docGrid : null;
        return grid != null ? grid.charSpace : 0;
    }

    public LineBox getLineBox() {
        return lineBox;
    }

    public boolean isFitText() {
        return fitText;
    }

    public boolean hasRevisions() {
        return revisions;
    }

    /** A span put on the line beside its spans. */
    public void onSpanInserted(TextSpan span) {
        span.host = this;
        markDirty();
    }

    /** Where the line stands: its top, and its height above and below the baseline. */
    public static final class LineBox {
        public int top;
        public int ascent;
        public int descent;

        public int getHeight() {
            return ascent + descent;
        }

        /** How far the span's text is lowered from the line's baseline: spans of a line share it. */
        public int getBaselineShift(TextSpan span) {
            return 0;
        }
    }
}
