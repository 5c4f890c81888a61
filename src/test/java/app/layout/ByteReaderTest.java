/*
 * Checks ByteReader, which reads bytes from text written as hex digit pairs. Wider values take
 * their low byte first, a lone trailing digit reads as -1, and consumeString advances only on an
 * exact match. fromStream builds a reader from a length-prefixed string in a RecordReader.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.codec.RecordReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ByteReaderTest {
    @Test
    public void readsHexPairs() {
        ByteReader r = new ByteReader("#3412785634120a7fC", 1);
        // "3412" reads as 0x1234 and "78563412" as 0x12345678, so the first pair is the low byte.
        assertEquals(0x1234, r.readShort());
        assertEquals(0x12345678, r.readInt());
        assertArrayEquals(new byte[]{0x0a, 0x7f}, r.readBytes(2));
        assertEquals(-1, r.readByte()); // one digit left
        assertTrue(r.isAtEnd());
    }

    @Test
    public void consumesOnlyAMatch() {
        ByteReader r = new ByteReader("AB", 3);
        assertFalse(r.consumeString("AC"));
        assertFalse(r.consumeString("ab"));
        assertTrue(r.consumeString("AB"));
        assertEquals(2, r.position);
    }

    @Test
    public void readsFromStream() {
        ByteBuffer b = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(3).put("#0b".getBytes(StandardCharsets.UTF_16LE)).putInt(2).put("#c".getBytes(StandardCharsets.US_ASCII))
                .putInt(-1).putInt(7);
        RecordReader in = new RecordReader(b.array());
        // With the flag true the prefix 3 counts UTF-16LE characters; with it false the next
        // prefix, 2, counts ASCII bytes.
        assertEquals(0x0b, ByteReader.fromStream(in, true).readByte());
        assertEquals(-1, ByteReader.fromStream(in, false).readByte());
        ByteReader none = ByteReader.fromStream(in, false);
        // After the -1 length the reader stands at 7, the value written next, and is already at
        // its end.
        assertEquals(7, none.position);
        assertTrue(none.isAtEnd());
    }
}
