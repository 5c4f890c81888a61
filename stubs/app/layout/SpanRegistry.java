// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// numbering of spans: a span taken out of the layout gives up its number.
package app.layout;

public final class SpanRegistry {
    public static void unregister(TextSpan span) {
        span.resetIndex();
    }
}
