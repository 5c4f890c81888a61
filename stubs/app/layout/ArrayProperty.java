// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// array property (IMsoArray): its element count, data length and element bytes (little-endian). Points are
// two 16-bit or two 32-bit coordinates, by the element size.
package app.layout;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ArrayProperty extends RawProperty {
    public final int count;
    public final int length;
    public final byte[] data;
    private final int elementSize;

    public ArrayProperty(int id, int count, int elementSize, byte[] data) {
        super(id, data.length);
        this.count = count;
        this.elementSize = elementSize;
        this.length = data.length;
        this.data = data;
    }

    private ByteBuffer buffer() {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The elements as points, or null for none. */
    public PathPoint[] getPoints() {
        if (count == 0) {
            return null;
        }
        ByteBuffer in = buffer();
        PathPoint[] points = new PathPoint[count];
        for (int i = 0; i < count; i++) {
            points[i] = elementSize == 4 ? new PathPoint(in.getShort(), in.getShort()) : new PathPoint(in.getInt(), in.getInt());
        }
        return points;
    }

    /** The elements as ints, or null for none. */
    public int[] getInts() {
        if (count == 0) {
            return null;
        }
        ByteBuffer in = buffer();
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = elementSize == 2 ? in.getShort() & 0xFFFF : in.getInt();
        }
        return values;
    }

    /** A colour part from its 32-bit value (the colour in the low 24 bits, its flags in the high byte). */
    public static ColorPart toColorPart(int value) {
        return new ColorPart(value);
    }
}
