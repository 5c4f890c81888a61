// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// link of a chain of content (node type 37) that holds tables.
package app.layout;

public class TableContainer extends ChainNode {
    public TableContainer(NodeFactory factory, int kind) {
        super(factory, kind);
    }
}
