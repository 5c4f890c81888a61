// Part of the document engine that app/layout comes from (library of unknown origin, not served): writes
// little-endian numbers and bytes into a data stream at its position.
package app.common;

import app.codec.DataStream;

public class DataStreamWriter {
    public final DataStream stream;

    public DataStreamWriter(DataStream stream) {
        this.stream = stream;
    }

    public void writeByte(int value) {
        stream.write(value);
    }

    public void writeShort(int value) {
        writeByte(value);
        writeByte(value >> 8);
    }

    public void writeInt(int value) {
        writeShort(value);
        writeShort(value >> 16);
    }

    public void writeBytes(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }
}
