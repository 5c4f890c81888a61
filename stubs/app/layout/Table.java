// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table (node type 5): whether it fits its columns to their content, and its items (rows).
package app.layout;

public class Table extends BlockElement {
    public boolean autoFit;

    @Override
    public int getNodeType() {
        return 5;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    public NodeCollection getItems() {
        return getChildNodes();
    }
}
