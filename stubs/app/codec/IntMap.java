// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// map from int keys to values.
package app.codec;

import java.util.HashMap;

public class IntMap {
    private final HashMap<Integer, Object> values;

    public IntMap(int capacity) {
        values = new HashMap<>(capacity);
    }

    public Object get(int key) {
        return values.get(key);
    }

    /** Stores the value under the key; with keepExisting a value already there stays. */
    public void put(boolean keepExisting, Object value, int key) {
        if (!keepExisting || !values.containsKey(key)) {
            values.put(key, value);
        }
    }

    // WindowsCodePages' table of Java charset names by code page

    public void put(int key, Object value) {
        values.put(key, value);
    }
}
