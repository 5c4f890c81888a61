// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// position in a run of items.
package app.codec;

public class Cursor {
    private final int count;
    private int position;

    public Cursor(int count) {
        this.count = count;
    }

    public boolean hasMore() {
        return position < count;
    }

    /** The current position; the cursor moves on past it. */
    public int advance() {
        if (position >= count) {
            throw new java.util.NoSuchElementException();
        }
        return position++;
    }
}
