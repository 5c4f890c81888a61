// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// growing in-memory byte stream with one position for writing, seeking and reading.
package app.codec;

import java.util.Arrays;

public class DecodeBuffer {
    private byte[] data;
    private int length;
    private int position;

    public DecodeBuffer(int capacity) {
        data = new byte[capacity];
    }

    public void write(byte[] bytes, int offset, int count) {
        if (readOnly) {
            throw new IllegalStateException("The stream is read-only");
        }
        if (position + count > data.length) {
            data = Arrays.copyOf(data, Math.max(position + count, data.length * 2));
        }
        System.arraycopy(bytes, offset, data, position, count);
        position += count;
        length = Math.max(length, position);
    }

    public void seek(long to) {
        position = (int) to;
    }

    /** Reads up to count bytes from the position; gives how many it read. */
    public int read(byte[] bytes, int offset, int count) {
        int n = Math.max(0, Math.min(count, length - position));
        System.arraycopy(data, position, bytes, offset, n);
        position += n;
        return n;
    }

    // Lets the bytes go.
    public void close() {
        data = new byte[0];
        length = 0;
        position = 0;
    }

    // A stream over bytes that are there already, read from their start (writable or not).
    private boolean readOnly;

    public DecodeBuffer(byte[] bytes, boolean readOnly) {
        data = bytes;
        length = bytes.length;
        this.readOnly = readOnly;
    }
}
