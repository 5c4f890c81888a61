// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table's row (node type 6).
package app.layout;

public class TableRow extends ShapeRef {
    @Override
    public int getNodeType() {
        return 6;
    }
}
