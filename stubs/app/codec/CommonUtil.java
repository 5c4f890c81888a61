// Part of the document engine that app/layout comes from (library of unknown origin, not served): map
// and number helpers.
package app.codec;

import java.util.HashMap;

public final class CommonUtil {
    public static Object get(HashMap map, Object key) {
        return map.get(key);
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }
}
