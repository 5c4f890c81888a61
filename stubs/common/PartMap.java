// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// parts of an embedded package, by name.
package common;

import java.util.HashMap;

public class PartMap {
    private final HashMap<String, Object> parts = new HashMap<>();

    public void put(String name, Object part) {
        parts.put(name, part);
    }

    public Object get(String name) {
        return parts.get(name);
    }

    public boolean isEmpty() {
        return parts.isEmpty();
    }
}
