// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads
// little-endian numbers from a stream; reading past its end is an error.
package app.util;

import app.codec.DecodeBuffer;
import java.io.UncheckedIOException;

public class DataReader {
    private final DecodeBuffer source;
    private final byte[] buffer = new byte[4];

    public DataReader(DecodeBuffer source, int mode) {
        this.source = source;
    }

    private int read(int count) {
        if (source.read(buffer, 0, count) < count) {
            throw new UncheckedIOException(new java.io.EOFException("End of file reached."));
        }
        int value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = value << 8 | buffer[i] & 0xFF;
        }
        return value;
    }

    public byte readByte() {
        return (byte) read(1);
    }

    public short readShort() {
        return (short) read(2);
    }

    public int readInt() {
        return read(4);
    }
}
