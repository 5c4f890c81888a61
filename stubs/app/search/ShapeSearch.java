// Part of the document engine that app/layout comes from (library of unknown origin, not served): finds
// a table's rows among its items, and a row's cells among its children.
package app.search;

import app.layout.Cell;
import app.layout.NodeCollection;
import app.layout.NodeIterator;
import app.layout.NodeQuery;
import app.layout.ShapeRef;

public class ShapeSearch {
    public static NodeIterator items(NodeCollection items, NodeCollection scope) {
        return new NodeIterator(NodeQuery.ofClass(items.toList(), ShapeRef.class));
    }

    public static NodeIterator cells(NodeCollection children, NodeCollection scope) {
        return new NodeIterator(NodeQuery.ofClass(children.toList(), Cell.class));
    }
}
