// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// index table: its entries in order; an entry added at a position gets the index it lands at.
package app.layout;

import java.util.ArrayList;

public class IndexTable {
    public final ArrayList<Object> entries;

    public IndexTable(int capacity, int growth) {
        entries = new ArrayList<>(capacity);
    }

    public int add(int position, Object entry) {
        int index = Math.max(0, Math.min(position, entries.size()));
        entries.add(index, entry);
        return index;
    }
}
