// Part of the document engine that app/layout comes from (library of unknown origin, not served): walks
// the nodes of a range in document order: from the start node up to the end node and its descendants.
package app.layout;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class NodeWalker implements Iterator<ModelNode> {
    private final ModelNode end;
    private final ModelNode stop;
    private ModelNode next;
    private ModelNode current;

    public NodeWalker(ModelNode start, ModelNode end) {
        this.next = start;
        this.end = end;
        this.stop = skip(end);
    }

    /** The next node in document order that is not inside this one. */
    private static ModelNode skip(ModelNode node) {
        for (ModelNode each = node; each != null; each = each.parentNode) {
            if (each.nextSibling != null) {
                return each.nextSibling;
            }
        }
        return null;
    }

    /** Moves to the next node (into children, or past them); false at the range's end (after the end node, or at it). */
    public boolean moveNext(boolean enterChildren, boolean includeEnd) {
        if (next == null || next == stop || !includeEnd && next == end) {
            return false;
        }
        current = next;
        next = enterChildren ? current.getNextNode() : skip(current);
        return true;
    }

    public ModelNode current() {
        return current;
    }

    @Override
    public boolean hasNext() {
        return next != null && next != stop;
    }

    @Override
    public ModelNode next() {
        if (!moveNext(true, true)) {
            throw new NoSuchElementException();
        }
        return current;
    }
}
