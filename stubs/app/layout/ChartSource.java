// Part of the document engine that app/layout comes from (library of unknown origin, not served): items
// by number, in the order they were put.
package app.layout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChartSource {
    public final LinkedHashMap<Integer, Object> keys;

    public ChartSource(int capacity) {
        keys = new LinkedHashMap<>(Math.max(capacity, 16));
    }

    /** Puts the item under the number; with unique set, a number already held is refused. */
    public void put(boolean unique, Object item, int key) {
        if (unique && keys.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        keys.put(key, item);
    }

    public Object get(int key) {
        return keys.get(key);
    }

    public boolean containsKey(int key) {
        return keys.containsKey(key);
    }

    /** Removes the item under the number. */
    public void setStyleValue(int key) {
        keys.remove(key);
    }

    public void clear() {
        keys.clear();
    }

    /** The items, in order. */
    public Iterable<Object> getAll() {
        ArrayList<Object> items = new ArrayList<>(keys.values());
        return () -> new IteratorAdapter(new Enumerator(items));
    }
}
