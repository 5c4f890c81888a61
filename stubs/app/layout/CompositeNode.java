// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node that holds others (an element of the document model): its children, its document, and the node
// that owns it (a shape's text frame is owned by the shape).
package app.layout;

import java.util.ArrayList;

public abstract class CompositeNode extends ModelNode {
    public ModelNode firstChild;
    public ModelNode lastChild;
    public ModelNode ownerNode;
    private DocumentHost document;

    protected CompositeNode() {
    }

    protected CompositeNode(ShapeRecord record) {
        document = record != null ? record.document : null;
    }

    protected CompositeNode(NodeFactory factory) {
        document = factory.document;
    }

    /** The document it was made for, else its parent's. */
    public DocumentHost getDocument() {
        return document != null ? document : parentNode != null ? parentNode.getDocument() : null;
    }

    /** Adds the node as the last child, taking it out of its old parent first. */
    public ModelNode appendChild(ModelNode child) {
        child.remove();
        child.parentNode = this;
        child.previousSibling = lastChild;
        if (lastChild != null) {
            lastChild.nextSibling = child;
        } else {
            firstChild = child;
        }
        lastChild = child;
        return child;
    }

    public void removeChild(ModelNode child) {
        if (child.previousSibling != null) {
            child.previousSibling.nextSibling = child.nextSibling;
        } else {
            firstChild = child.nextSibling;
        }
        if (child.nextSibling != null) {
            child.nextSibling.previousSibling = child.previousSibling;
        } else {
            lastChild = child.previousSibling;
        }
        child.parentNode = null;
        child.previousSibling = null;
        child.nextSibling = null;
    }

    public ModelNode getFirstChild() {
        return firstChild;
    }

    public boolean hasChildNodes() {
        return firstChild != null;
    }

    public NodeCollection<ModelNode> getChildNodes() {
        ArrayList<ModelNode> children = new ArrayList<>();
        for (ModelNode child = firstChild; child != null; child = child.nextSibling) {
            children.add(child);
        }
        return new NodeCollection<>(children);
    }

    /** The first child of the node type, or null. */
    public CompositeNode getChildOfType(int type) {
        for (ModelNode child = firstChild; child != null; child = child.nextSibling) {
            if (child.getNodeType() == type && child instanceof CompositeNode) {
                return (CompositeNode) child;
            }
        }
        return null;
    }

    /** The nearest ancestor of the node type, or null. */
    public CompositeNode getAncestor(int type) {
        CompositeNode parent = parentNode;
        while (parent != null && parent.getNodeType() != type) {
            parent = parent.parentNode;
        }
        return parent;
    }

    /** The node that the element is anchored at: its parent. */
    public ModelNode getAnchorNode() {
        return parentNode;
    }

    public String getTypeName() {
        return getClass().getSimpleName();
    }

    /** An embedded object shown live (an OLE frame's); plain elements are not. */
    public boolean isActive() {
        return false;
    }

    /** Flipping: 0 none, 1 horizontal, 2 vertical, 3 both; plain elements are not flipped. */
    public int getFlip() {
        return 0;
    }

    @Override
    public ModelNode cloneNode(boolean deep) {
        return cloneNode(deep, new CloneContext());
    }

    public ModelNode cloneNode(boolean deep, CloneContext context) {
        CompositeNode copy = (CompositeNode) super.cloneNode(deep);
        copy.firstChild = null;
        copy.lastChild = null;
        for (ModelNode child = firstChild; deep && child != null; child = child.nextSibling) {
            copy.appendChild(child instanceof CompositeNode ? ((CompositeNode) child).cloneNode(true, context) : child.cloneNode(true));
        }
        return copy;
    }
}
