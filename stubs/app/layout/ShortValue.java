// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// 16-bit unsigned value of an array (a path's segment info: its type in the top 3 bits, then for an escape
// (type 5) its code in 5 bits and its count in 8, else its count in 13).
package app.layout;

public class ShortValue extends DrawOp {
    public final int value;

    public ShortValue(int value) {
        super(value >>> 13 == 5 ? 0xA0 | value >> 8 & 0x1F : value >>> 13, value & (value >>> 13 == 5 ? 0xFF : 0x1FFF));
        this.value = value;
    }
}
