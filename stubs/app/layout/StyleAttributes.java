// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// style's chart properties by number; a number that it doesn't hold is looked up in its parent.
package app.layout;

import java.util.HashMap;

public class StyleAttributes {
    public final HashMap<Integer, Object> values = new HashMap<>();
    public StyleAttributes parent;

    public Object get(int key) {
        Object value = values.get(key);
        return value != null || parent == null ? value : parent.get(key);
    }
}
