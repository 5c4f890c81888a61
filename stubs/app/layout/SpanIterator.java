// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// walk over the spans that follow a span, line after line.
package app.layout;

public class SpanIterator {
    private LayoutNode current;

    public void moveTo(TextSpan span) {
        current = span;
    }

    public boolean hasNext() {
        return current != null && current.next != null;
    }

    public TextSpan next() {
        current = current.next;
        return (TextSpan) current;
    }
}
