// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table of names, each at the index it was added at.
package app.util;

import java.util.HashMap;
import java.util.Locale;

public class NameTable {
    private final HashMap<String, Integer> indexes = new HashMap<>();
    private final boolean ignoreCase;

    public NameTable(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public void add(String name) {
        indexes.putIfAbsent(key(name), indexes.size());
    }

    /** The name's index, or -1 for a name that the table doesn't hold. */
    public int indexOf(String name) {
        return name == null ? -1 : indexes.getOrDefault(key(name), -1);
    }

    private String key(String name) {
        return ignoreCase ? name.toLowerCase(Locale.ROOT) : name;
    }

    // A missing name's index.
    public static boolean isMissing(int index) {
        return index < 0;
    }
}
