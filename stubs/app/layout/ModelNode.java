// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node of the document model: its parent, its siblings and its kind (node type: 2 section, 5 table, 6 row,
// 7 cell, 8 paragraph, 17 shape, 18 frame, 21 text run, 35 container, ...).
package app.layout;

public abstract class ModelNode implements Cloneable {
    public CompositeNode parentNode;
    public ModelNode previousSibling;
    public ModelNode nextSibling;
    /** How the node anchors a shape (3: the shape is anchored at it). */
    public int anchorKind;

    public abstract int getNodeType();

    public CompositeNode getParent() {
        return parentNode;
    }

    public CompositeNode getParentNode() {
        return parentNode;
    }

    public int getAnchorKind() {
        return anchorKind;
    }

    /** The next node in document order: the first child, else the next sibling of this node or of an ancestor. */
    public ModelNode getNextNode() {
        if (this instanceof CompositeNode && ((CompositeNode) this).firstChild != null) {
            return ((CompositeNode) this).firstChild;
        }
        for (ModelNode node = this; node != null; node = node.parentNode) {
            if (node.nextSibling != null) {
                return node.nextSibling;
            }
        }
        return null;
    }

    public boolean isInside(CompositeNode element) {
        for (CompositeNode parent = parentNode; parent != null; parent = parent.parentNode) {
            if (parent == element) {
                return true;
            }
        }
        return false;
    }

    /** A copy outside the tree; a deep copy of an element has copies of its children. */
    public ModelNode cloneNode(boolean deep) {
        try {
            ModelNode copy = (ModelNode) clone();
            copy.parentNode = null;
            copy.previousSibling = null;
            copy.nextSibling = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the node out of its parent. */
    public void remove() {
        if (parentNode != null) {
            parentNode.removeChild(this);
        }
    }
}
