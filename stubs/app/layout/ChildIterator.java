// Part of the document engine that app/layout comes from (library of unknown origin, not served): walks
// a container's child entries; its cursor tells whether any is left.
package app.layout;

import app.codec.Cursor;
import java.util.Iterator;
import java.util.List;

public class ChildIterator implements Iterator<ChildNode> {
    public final Cursor cursor;
    private final List<ChildNode> items;

    public ChildIterator(List<ChildNode> items) {
        this.items = items;
        this.cursor = new Cursor(items.size());
    }

    @Override
    public boolean hasNext() {
        return cursor.hasMore();
    }

    @Override
    public ChildNode next() {
        return items.get(cursor.advance());
    }
}
