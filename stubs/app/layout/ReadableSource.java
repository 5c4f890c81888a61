// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// source that a reader takes characters from, one position at a time.
package app.layout;

public interface ReadableSource {
    ModelNode getSource();

    boolean isPending();

    char currentChar();

    int getLimit();

    boolean isAtEnd();

    boolean advance();

    int getFlags();

    ByteSpan getMode();

    int getCapacity();

    int getBufferSize();

    boolean isClosed();
}
