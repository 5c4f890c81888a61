/*
 * Walks a string by a character position. Callers either step through it one character at a time
 * with currentChar, advance and isAtEnd, or decode pairs of hex digits into bytes, little-endian
 * shorts and ints, each decode moving past the digits it read. consumeString moves past a literal
 * only when it matches, and fromStream builds an instance from a length-prefixed record. The kind
 * set at construction changes where the position starts and whether isAtEnd tolerates a null text;
 * the other ReadableSource methods return fixed values.
 */
package app.layout;

import app.codec.ComparisonSwitchMap;
import app.codec.RecordReader;
import app.codec.StringUtil;

public final class ByteReader implements ReadableSource {
    public final int kind;
    public int position;
    public String text;

    public ByteReader(int kind, byte tag) {
        this.kind = kind;
    }

    public ByteReader(int position) {
        this.kind = 0;
        this.position = position;
    }

    public ByteReader(int position, String text) {
        this.kind = 1;
        this.position = position;
        this.text = text;
    }

    /**
     * A positive length reads that many characters as Unicode or ANSI text (chosen by the unicode flag), and
     * reading starts at position 1. A negative length reads a second int as the position, with no
     * text. Zero gives position 1 and no text.
     */
    public static ByteReader fromStream(RecordReader reader, boolean unicode) {
        int length = reader.readInt32();
        // A positive length goes through the (text, kind) constructor with kind 0; a negative one
        // and zero both use the position-only constructor, which leaves text null.
        return length > 0 ? new ByteReader(unicode ? UnicodeText.read(reader, length) : AnsiText.read(reader, length), 0) : length < 0 ? new ByteReader(reader.readInt32()) : new ByteReader(1);
    }

    @Override
    public ModelNode getSource() {
        return null;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public char currentChar() {
        // Both branches read text at position, so the caller must check isAtEnd first; a null text
        // or a position past the end throws.
        switch (this.kind) {
            case 2:
                return this.text.charAt(this.position);
            default:
                return this.text.charAt(this.position);
        }
    }

    @Override
    public int getLimit() {
        return 1024;
    }

    @Override
    public boolean isAtEnd() {
        // Kind 2 assumes text is set, while every other kind treats a null text as already at the
        // end.
        switch (this.kind) {
            case 2:
                return this.position >= this.text.length();
            default:
                String str = this.text;
                return str == null || this.position >= str.length();
        }
    }

    @Override
    public boolean advance() {
        this.position++;
        return !isAtEnd();
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public ByteSpan getMode() {
        return ByteSpan.NONE;
    }

    @Override
    public int getCapacity() {
        return 1024;
    }

    @Override
    public int getBufferSize() {
        return 1024;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    // Reads two hex digits; a missing digit counts as -1
    public byte readByte() {
        int start = this.position;
        String str = this.text;
        // The high digit is shifted into the top nibble, so "4" then "1" gives 0x40 | 0x01 = 0x41.
        // A missing high digit gives -1 << 4, which is 0xF0 as a byte.
        byte high = (byte) ((start == str.length() ? -1 : StringUtil.hexDigitValue(str.charAt(this.position++))) << 4);
        int next = this.position;
        String str2 = this.text;
        // The low digit is ORed in whole, so a missing low digit (-1) sets every bit and the
        // result is -1 whatever the high digit was.
        return (byte) (high | (byte) (next != str2.length() ? StringUtil.hexDigitValue(str2.charAt(this.position++)) : -1));
    }

    public boolean consumeString(String expected) {
        int offset = this.position;
        int length = expected.length();
        // Slot 4 of the shared mode table picks the comparison. Modes 1 to 3 use current-culture,
        // invariant and ordinal comparison with the flag off, and modes 4 to 6 use the same with
        // it on. Any other mode falls back to mode 1; text is compared from position over the
        // expected length.
        int mode = ComparisonSwitchMap.modes[4];
        String text = this.text;
        int result;
        switch (mode) {
            case 1:
                result = StringUtil.compareCurrentCulture(offset, false, length, text, expected);
                break;
            case 2:
                result = StringUtil.compareInvariant(offset, false, length, text, expected);
                break;
            case 3:
                result = StringUtil.compareOrdinal(offset, false, length, text, expected);
                break;
            case 4:
                result = StringUtil.compareCurrentCulture(offset, true, length, text, expected);
                break;
            case 5:
                result = StringUtil.compareInvariant(offset, true, length, text, expected);
                break;
            case 6:
                result = StringUtil.compareOrdinal(offset, true, length, text, expected);
                break;
            default:
                result = StringUtil.compareCurrentCulture(offset, false, length, text, expected);
                break;
        }
        // The position moves past the expected string only on a match; otherwise it stays where it was.
        if (result == 0) {
            int start = this.position;
            this.position = expected.length() + start;
            return true;
        }
        return false;
    }

    public short readShort() {
        // Little-endian: the first hex pair is the low byte, so "3412" reads as 0x1234. Masking
        // with 255 keeps a negative byte from sign-extending into the high bits.
        return (short) (readByte() & 255 | ((readByte() & 255) << 8));
    }

    public int readInt() {
        // Consumes eight hex digits, lowest byte first and each masked the same way, so "78563412"
        // gives 0x12345678.
        return (readByte() & 255) | ((readByte() & 255) << 8) | ((readByte() & 255) << 16) | ((readByte() & 255) << 24);
    }

    public void skip() {
        this.position++;
    }

    public byte[] readBytes(int count) {
        // Consumes 2 * count characters; a negative count throws when the array is created.
        byte[] bytes = new byte[count];
        for (int index = 0; index < count; index++) {
            bytes[index] = readByte();
        }
        return bytes;
    }

    public ByteReader(String text, int kind) {
        this.kind = kind;
        // Kind 3 leaves position at 0; every other kind starts reading at 1.
        switch (kind) {
            case 3:
                this.text = text;
                return;
            default:
                this.position = 1;
                this.text = text;
                return;
        }
    }
}
