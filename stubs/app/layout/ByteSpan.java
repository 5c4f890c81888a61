// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// span of bytes that a source reads in; NONE for a source that reads in no span.
package app.layout;

public class ByteSpan {
    public static final ByteSpan NONE = new ByteSpan();
}
