// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// set of properties by id, as a section's or a border's.
package app.layout;

import java.util.HashMap;

public class PropertyTarget {
    private final HashMap<Integer, Object> properties = new HashMap<>();

    public void setProperty(int id, Object value) {
        properties.put(id, value);
    }

    /** The value, or null where the property isn't set. */
    public Object getProperty(int id) {
        return properties.get(id);
    }

    public void removeProperty(int id) {
        properties.remove(id);
    }

    public void clear() {
        properties.clear();
    }
}
