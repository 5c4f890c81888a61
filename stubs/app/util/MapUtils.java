// Part of the document engine that app/layout comes from (library of unknown origin, not served): map
// helpers.
package app.util;

import java.util.Map;

public class MapUtils {
    /** The key's value, or null when the map has none. */
    public static <K, V> V lookup(Map<K, V> map, Object key) {
        return map.get(key);
    }
}
