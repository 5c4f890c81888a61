// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// walk from a span to the nearest one that shows, along its line.
package app.layout;

public final class SpanNavigator {
    /** The span, or the first one after it, that is neither hidden nor skipped; null when none. */
    public static TextSpan nextVisible(TextSpan span) {
        while (span != null && (span.isHiddenFlag() || span.isSkipped())) {
            span = (TextSpan) span.getNextNode();
        }
        return span;
    }

    /**
     * The span, or the first one before it, that shows (hidden and skipped spans count as shown when
     * accepted); null when none is found before the stop span.
     */
    public static TextSpan previousVisible(TextSpan span, TextSpan stop, boolean acceptHidden, boolean acceptSkipped) {
        while (span != null && span != stop && (!acceptHidden && span.isHiddenFlag() || !acceptSkipped && span.isSkipped())) {
            span = (TextSpan) span.getPrevNode();
        }
        return span == stop ? null : span;
    }
}
