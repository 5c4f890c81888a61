// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// rectangle of cells from its first to its last cell; size is how many rows the last is below the first.
package app.layout;

import app.codec.TextAppender;

public class CellRange {
    public final int firstColumn;
    public final int firstRow;
    public final int size;

    private CellRange(int firstColumn, int firstRow, int size) {
        this.firstColumn = firstColumn;
        this.firstRow = firstRow;
        this.size = size;
    }

    public static CellRange of(int column1, int row1, int column2, int row2) {
        return new CellRange(Math.min(column1, column2), Math.min(row1, row2), Math.abs(row2 - row1));
    }

    /** The first cell, packed as its column (low half) and row (high half). */
    public long firstIndex() {
        return TextAppender.pack(firstColumn, firstRow);
    }
}
