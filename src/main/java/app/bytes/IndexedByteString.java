/*
 * Immutable holder that pairs an okio ByteString with an int index, set once by the constructor,
 * which takes the bytes first.
 */
package app.bytes;

import okio.ByteString;

public final class IndexedByteString {
    public final int index;
    public final ByteString bytes;

    public IndexedByteString(ByteString bytes, int index) {
        this.index = index;
        this.bytes = bytes;
    }
}
