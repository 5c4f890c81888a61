// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node's attributes by number, in the order of their numbers (4131 width, 4132 height, in points).
package app.layout;

import java.util.ArrayList;
import java.util.TreeMap;

public class SettingsStore {
    protected final TreeMap<Integer, Object> values = new TreeMap<>();

    public void set(int key, Object value) {
        values.put(key, value);
    }

    public Object get(int key) {
        return values.get(key);
    }

    public void remove(int key) {
        values.remove(key);
    }

    public int getCount() {
        return values.size();
    }

    /** The number at that place in the order. */
    public int keyAt(int index) {
        return new ArrayList<>(values.keySet()).get(index);
    }
}
