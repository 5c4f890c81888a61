// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// cursor over a list that stands before its first item until moved.
package app.layout;

import java.util.List;

public class Enumerator {
    private final List<?> items;
    private int index = -1;

    public Enumerator(List<?> items) {
        this.items = items;
    }

    public boolean moveNext() {
        return ++index < items.size();
    }

    public Object current() {
        return items.get(index);
    }
}
