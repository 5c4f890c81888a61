// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table (node type 5): whether it fits its columns to their content, and its items (rows).
package app.layout;

import java.util.ArrayList;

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

    // Its rows and grid columns, the spacing between its cells and its indent (points), its
    // preferred width; it lays out its columns again once the cell that holds it has its width.
    public double cellSpacing;
    public int indent;
    public Length preferredWidth = Length.AUTO;

    public NodeCollection<TableRow> getRows() {
        ArrayList<TableRow> rows = new ArrayList<>();
        for (ModelNode child = firstChild; child != null; child = child.nextSibling) {
            if (child instanceof TableRow) {
                rows.add((TableRow) child);
            }
        }
        return new NodeCollection<>(rows);
    }

    /** The most grid columns that the cells of a row span. */
    public int getColumnCount() {
        int count = 0;
        for (TableRow row : getRows().toList()) {
            int columns = 0;
            for (ModelNode cell : row.getChildNodes().toList()) {
                columns += cell instanceof Cell ? Cells.getColumnSpan((Cell) cell) : 0;
            }
            count = Math.max(count, columns);
        }
        return count;
    }

    public double getCellSpacing() {
        return cellSpacing;
    }

    public int getIndent() {
        return indent;
    }

    public Length getPreferredWidth() {
        return preferredWidth;
    }

    public void updateLayout() {
        new TableLayout(this).computeLayout();
    }
}
