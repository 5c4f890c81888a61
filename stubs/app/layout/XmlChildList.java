// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// XML element's children in order; each child added gets the element as its parent. complete() trims the
// list once the element is closed.
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

public class XmlChildList implements Iterable<Node> {
    private final XmlElement owner;
    private final ArrayList<Node> nodes = new ArrayList<>();

    public XmlChildList(XmlElement owner) {
        this.owner = owner;
    }

    public void add(Node node) {
        insert(nodes.size(), node);
    }

    public void insert(int index, Node node) {
        node.parent = owner;
        nodes.add(index, node);
    }

    public int getCount() {
        return nodes.size();
    }

    public void complete() {
        nodes.trimToSize();
    }

    @Override
    public Iterator<Node> iterator() {
        return nodes.iterator();
    }
}
