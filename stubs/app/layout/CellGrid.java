// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// table of an ODF chart, by rows; a row past its end is empty.
package app.layout;

import app.model.ShapeStore;
import java.util.ArrayList;

public class CellGrid {
    public final ArrayList<CellRow> rows = new ArrayList<>();

    public CellGrid(ShapeStore styles) {
    }

    public CellRow row(int index) {
        return index < rows.size() ? rows.get(index) : CellRow.EMPTY;
    }
}
