// Part of the document engine that app/layout comes from (library of unknown origin, not served): turns
// bytes into text.
package app.codec;

public abstract class ByteDecoder {
    public abstract String decode(byte[] bytes);
}
