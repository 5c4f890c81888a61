// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// map helpers.
package app.common;

import java.util.HashMap;

public class CommonUtil {
    public static Object getOrNull(HashMap<?, ?> map, String key) {
        return map.get(key);
    }
}
