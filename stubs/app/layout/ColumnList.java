// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// section's text columns, in order.
package app.layout;

import java.util.ArrayList;

public class ColumnList {
    public final ArrayList<ColumnSpec> columns = new ArrayList<>();

    public ColumnSpec get(int index) {
        return columns.get(index);
    }
}
