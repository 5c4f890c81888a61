// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// styles of a document, by family and name.
package app.model;

import java.util.HashMap;

public class ShapeStore {
    private final HashMap<String, Object> styles = new HashMap<>();

    public void put(String family, String name, Object style) {
        styles.put(family + ':' + name, style);
    }

    /** The style of that name in the family, or null. */
    public Object findStyle(String name, String family) {
        return styles.get(family + ':' + name);
    }
}
