// Part of the document engine that app/layout comes from (library of unknown origin, not served): node
// helpers of field results: the names known, a tree's first and last leaves, and whether a range is inline
// content rather than a run's text.
package app.layout;

import app.util.NameTable;

public class NodeUtil {
    public static final NameTable names = new NameTable(true);

    /** The first (or last) node that has no children, below the root. */
    public static ModelNode findEdge(CompositeNode root, boolean first) {
        ModelNode node = first ? root.firstChild : root.lastChild;
        while (node instanceof CompositeNode && ((CompositeNode) node).hasChildNodes()) {
            node = first ? ((CompositeNode) node).firstChild : ((CompositeNode) node).lastChild;
        }
        return node;
    }

    /** Whether the range covers inline content of its own (more than the text of one run). */
    public static boolean isInlineRange(NodeRange range) {
        return range.start.node != range.end.node || !(range.start.node instanceof TextRun);
    }
}
