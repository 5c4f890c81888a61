// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table of style attributes by index, which attributes inherit from.
package app.layout;

import java.util.ArrayList;

public class StyleTable {
    public final ArrayList<Object> entries = new ArrayList<>();

    public Object get(int index) {
        return entries.get(index);
    }
}
