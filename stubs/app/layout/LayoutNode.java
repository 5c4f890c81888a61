// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node of the line layout (a span, a line, a block): its parent block, its neighbours, the line that
// hosts it and its place there. The base answers as a plain node; spans and lines say more.
package app.layout;

public abstract class LayoutNode extends DocNode {
    public LayoutNode parent;
    public LayoutNode prev;
    public LayoutNode next;
    /** The line (a LineContainer) that the node is laid out on. */
    public LayoutNode host;
    public int x;
    public int y;
    /** Set when the node must be laid out again. */
    public boolean dirty;
    private int nodeIndex = Integer.MIN_VALUE;
    private int nodeOrdinal;
    private int extraWidth;
    private int extraHeight;
    private boolean collapsed;

    public LineContainer getContainer() {
        return (LineContainer) host;
    }

    /** The block that holds the node, or null. */
    public BlockNode getOwnerBlock() {
        return parent instanceof BlockNode ? (BlockNode) parent : null;
    }

    /** The document of the outermost block. */
    public DocumentContext getDocument() {
        return parent != null ? parent.getDocument() : null;
    }

    public DocumentContext getView() {
        return getDocument();
    }

    public LayoutOptions getLayoutOptions() {
        return getDocument().options;
    }

    public BlockNode getRootNode() {
        return parent != null ? parent.getRootNode() : this instanceof BlockNode ? (BlockNode) this : null;
    }

    public boolean isFirstInBlock() {
        return parent instanceof ParagraphBlock && ((ParagraphBlock) parent).firstSpan == this;
    }

    public boolean isLastInBlock() {
        return parent instanceof ParagraphBlock && ((ParagraphBlock) parent).lastSpan == this;
    }

    public boolean isLastInContainer() {
        return getContainer() != null && getContainer().lastSpan == this;
    }

    public void markDirty() {
        dirty = true;
    }

    public void requestLayout() {
        markDirty();
    }

    /** Marks the node dirty; with bit 2 its parent too. */
    public boolean invalidate(int flags) {
        markDirty();
        if ((flags & 2) != 0 && parent != null) {
            parent.invalidate(flags);
        }
        return true;
    }

    /** Takes the node out of its list, its block and its line. */
    public void detach() {
        if (prev != null) {
            prev.next = next;
        }
        if (next != null) {
            next.prev = prev;
        }
        prev = null;
        next = null;
        parent = null;
        host = null;
    }

    public void setParent(BlockNode parent) {
        this.parent = parent;
    }

    public void clearParent() {
        parent = null;
    }

    public LayoutNode getNextNode() {
        return next;
    }

    public LayoutNode getPrevNode() {
        return prev;
    }

    public boolean isSpan() {
        return false;
    }

    public boolean isContainer() {
        return true;
    }

    public int getKind() {
        return 0;
    }

    public int getTop() {
        return y;
    }

    public int getWidth() {
        return extraWidth;
    }

    /** A collapsed node takes no height. */
    public int getHeight() {
        return collapsed ? 0 : getContentHeight() + extraHeight;
    }

    public int getContentHeight() {
        return 0;
    }

    public void setExtraWidth(int value) {
        extraWidth = value;
    }

    public void setExtraHeight(int value) {
        extraHeight = value;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public int getIndex() {
        return nodeIndex;
    }

    public void setIndex(int index) {
        nodeIndex = index;
    }

    public void resetIndex() {
        nodeIndex = Integer.MIN_VALUE;
    }

    public boolean isUnset() {
        return getIndex() == Integer.MIN_VALUE;
    }

    public int getOrdinal() {
        return nodeOrdinal;
    }

    public void setOrdinal(int ordinal) {
        nodeOrdinal = ordinal;
    }
}
