// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// growing list of longs.
package app.codec;

import java.util.Arrays;

public class LongList {
    public int size;
    private long[] items = new long[8];

    public void add(long value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    /** Puts the value in front of the others. */
    public void addStart(long value) {
        add(value);
        System.arraycopy(items, 0, items, 1, size - 1);
        items[0] = value;
    }

    public long get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException(index);
        }
        return items[index];
    }

    public long[] toArray() {
        return Arrays.copyOf(items, size);
    }
}
