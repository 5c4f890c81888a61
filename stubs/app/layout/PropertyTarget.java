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

    // A value or, unless set, its default: a section's page is Letter with one-inch margins
    // (2260 width, 2280 and 2290 left and right margins, twips), no gutter (2312), one column (2350), the
    // columns evenly spaced (2360) half an inch apart (2370), portrait (2210: 1).
    private static final HashMap<Integer, Object> DEFAULTS = new HashMap<>();

    static {
        Object[] defaults = {2260, 12240, 2280, 1440, 2290, 1440, 2312, 0, 2350, 1, 2360, true, 2370, 720, 2210, 1};
        for (int i = 0; i < defaults.length; i += 2) {
            DEFAULTS.put((Integer) defaults[i], defaults[i + 1]);
        }
    }

    public Object get(int id) {
        Object value = properties.get(id);
        return value != null ? value : DEFAULTS.get(id);
    }

    public boolean isEvenlySpaced() {
        return (Boolean) get(2360);
    }

    public int getColumnCount() {
        return (Integer) get(2350);
    }

    public int getColumnSpacing() {
        return (Integer) get(2370);
    }
}
