// Part of the document engine that app/layout comes from (library of unknown origin, not served): dash
// patterns by line style.
package app.codec;

import java.util.HashMap;

public class DashPatternTable {
    private final HashMap<Integer, float[]> patterns;

    public DashPatternTable(int capacity) {
        patterns = new HashMap<>(capacity);
    }

    /** Puts the pattern under the key; an entry already there stays unless replace is set. */
    public void add(boolean replace, float[] pattern, int key) {
        if (replace || !patterns.containsKey(key)) {
            patterns.put(key, pattern);
        }
    }

    /** The pattern of the key, or null. */
    public Object get(int key) {
        return patterns.get(key);
    }
}
