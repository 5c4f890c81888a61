// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table's cell (node type 7) and its properties.
package app.layout;

public class TableCell extends CompositeNode {
    private final CellProperties cellProperties = new CellProperties();

    @Override
    public int getNodeType() {
        return 7;
    }

    public CellProperties getCellProperties() {
        return cellProperties;
    }
}
