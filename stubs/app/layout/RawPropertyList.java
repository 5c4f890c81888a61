// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// property table's properties in order, and how many there are.
package app.layout;

import java.util.ArrayList;

public class RawPropertyList {
    private final ArrayList<RawProperty> items = new ArrayList<>();
    public int count;

    public void add(RawProperty property) {
        items.add(property);
        count = items.size();
    }

    public RawProperty get(int index) {
        return items.get(index);
    }

    /** The first property with the id, or the fallback. */
    public RawProperty find(int id, RawProperty fallback) {
        for (RawProperty property : items) {
            if (property.id == id) {
                return property;
            }
        }
        return fallback;
    }
}
