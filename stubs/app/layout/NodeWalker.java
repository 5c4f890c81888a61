// Part of the document engine that app/layout comes from (library of unknown origin, not served): walks
// the nodes of a range in document order: from the start node up to the end node and its descendants.
package app.layout;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class NodeWalker implements Iterator<Node2> {
    private final Node2 end;
    private final Node2 stop;
    private Node2 next;
    private Node2 current;

    public NodeWalker(Node2 start, Node2 end) {
        this.next = start;
        this.end = end;
        this.stop = skip(end);
    }

    /** The next node in document order that is not inside this one. */
    private static Node2 skip(Node2 node) {
        for (Node2 each = node; each != null; each = each.parentNode) {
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

    public Node2 current() {
        return current;
    }

    @Override
    public boolean hasNext() {
        return next != null && next != stop;
    }

    @Override
    public Node2 next() {
        if (!moveNext(true, true)) {
            throw new NoSuchElementException();
        }
        return current;
    }
}
