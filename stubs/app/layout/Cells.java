// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// table layout's reads of cells: the grid columns that a cell spans, and the width of a table's frame (the
// cell spacing before, between and after its columns, in points).
package app.layout;

public final class Cells {
    public static int getColumnSpan(Cell cell) {
        return cell.format.getSpan();
    }

    public static double getFrameWidth(Table table) {
        return table.getCellSpacing() * (table.getColumnCount() + 1);
    }
}
