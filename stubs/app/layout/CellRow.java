// Part of the document engine that app/layout comes from (library of unknown origin, not served): a row
// of a chart's table; a cell past its end is empty.
package app.layout;

import java.util.ArrayList;

public class CellRow {
    public static final CellRow EMPTY = new CellRow();
    public final ArrayList<CellEntry> cells = new ArrayList<>();

    public CellEntry cell(int column) {
        return column < cells.size() ? cells.get(column) : CellEntry.EMPTY;
    }
}
