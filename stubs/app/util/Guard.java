// Part of the document engine that app/layout comes from (library of unknown origin, not served): argument
// checks.
package app.util;

public class Guard {
    public static void notNull(Object value, String name) {
        app.codec.Preconditions.checkNotNull(value, name);
    }
}
