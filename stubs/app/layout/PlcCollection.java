// Part of the document engine that app/layout comes from (library of unknown origin, not served): a PLC of a
// binary Word document: character positions, each with its data.
package app.layout;

import java.util.ArrayList;

public class PlcCollection {
    public final ArrayList<Integer> positions = new ArrayList<>();
    public final ArrayList<Object> items = new ArrayList<>();

    /** Adds the entry; gives its index. */
    public int add(int position, Object item) {
        positions.add(position);
        items.add(item);
        return items.size() - 1;
    }
}
