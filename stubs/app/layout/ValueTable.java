// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table of values by name.
package app.layout;

import java.util.HashMap;

public class ValueTable {
    private final HashMap<String, Object> values;

    public ValueTable(int capacity) {
        values = new HashMap<>(Math.max(capacity, 16));
    }

    /** Puts the value under the name; with unique set, a name already held is refused. */
    public void put(Object value, boolean unique, String name) {
        if (unique && values.containsKey(name)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        values.put(name, value);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public boolean containsKey(String name) {
        return values.containsKey(name);
    }
}
