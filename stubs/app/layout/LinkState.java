// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// building a field's result keeps: the root that copies of the inserted ranges go under (each range in a
// container of its own), each container's source parent, each copied run by its original, the marker run
// and the factory, and whether anything was added yet.
package app.layout;

import java.util.HashMap;

public class LinkState {
    public Object runs;
    public Object parents;
    public boolean empty;
    public Object marker;
    public Object factory;
    public Object root;

    public LinkState(int kind) {
    }

    /** Copies the range's nodes (the start node and its next siblings up to the end node) into a new container. */
    public void addRange(NodeRange range) {
        ContainerNode container = new ContainerNode((NodeFactory) factory);
        for (ModelNode node = range.start.node; node != null; node = node == range.end.node ? null : node.nextSibling) {
            ModelNode copy = node.cloneNode(true);
            mapRuns(node, copy);
            container.appendChild(copy);
        }
        ((HashMap<Object, Object>) parents).put(container, range.start.node.getParent());
        ((CompositeNode) root).appendChild(container);
        empty = false;
    }

    private void mapRuns(ModelNode original, ModelNode copy) {
        if (original instanceof TextRun) {
            ((HashMap<Object, Object>) runs).put(original, copy);
        }
        if (original instanceof CompositeNode) {
            ModelNode child = ((CompositeNode) original).firstChild;
            for (ModelNode copied = ((CompositeNode) copy).firstChild; child != null; child = child.nextSibling, copied = copied.nextSibling) {
                mapRuns(child, copied);
            }
        }
    }
}
