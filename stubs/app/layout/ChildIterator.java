// Part of the document engine that app/layout comes from (library of unknown origin, not served): walks
// a container's child entries (or an element's child nodes); its cursor tells whether any is left.
package app.layout;

import app.codec.Cursor;
import java.util.Iterator;
import java.util.List;

public class ChildIterator<T> implements Iterator<T> {
    public final Cursor cursor;
    private final List<T> items;

    public ChildIterator(List<T> items) {
        this.items = items;
        this.cursor = new Cursor(items.size());
    }

    @Override
    public boolean hasNext() {
        return cursor.hasMore();
    }

    @Override
    public T next() {
        return items.get(cursor.advance());
    }

    // Walks an element's child nodes.
    @SuppressWarnings("unchecked")
    public ChildIterator(NodeCollection<?> nodes) {
        this((List<T>) nodes.toList());
    }
}
