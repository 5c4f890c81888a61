// Part of the document engine that app/layout comes from (library of unknown origin, not served): places
// of items in a collection.
package app.layout;

public class Ordering {
    /** The place of the item (the very object) in the items, or -1. */
    public static int indexOf(Iterable<?> items, Object item) {
        int index = 0;
        for (Object each : items) {
            if (each == item) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
