// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads
// little-endian binary records from bytes.
package app.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordReader {
    private final ByteBuffer data;

    public RecordReader(byte[] bytes) {
        data = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public int readInt32() {
        return data.getInt();
    }

    public byte[] readBytes(int count) {
        byte[] bytes = new byte[count];
        data.get(bytes);
        return bytes;
    }
}
