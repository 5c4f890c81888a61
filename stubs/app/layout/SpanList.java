// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// list of a block's spans with a cursor: a span is inserted before the cursor's span.
package app.layout;

import java.util.ArrayList;

public class SpanList {
    private final ArrayList<TextSpan> spans;
    private int position;

    public SpanList() {
        this(new ArrayList<>());
    }

    private SpanList(ArrayList<TextSpan> spans) {
        this.spans = spans;
    }

    /** Another cursor on the same list. */
    public SpanList cursor() {
        return new SpanList(spans);
    }

    /** Puts the cursor on the span; a span not in the list puts it at the end. */
    public void moveTo(TextSpan span) {
        position = spans.indexOf(span);
        if (position < 0) {
            position = spans.size();
        }
    }

    public void insert(TextSpan span) {
        spans.add(position++, span);
    }

    public void remove() {
        spans.remove(position);
    }

    public void close() {
        position = spans.size();
    }
}
