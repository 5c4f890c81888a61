// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// order in which spanning cells are spread: narrower spans first, then by their first column. The layout
// asks for it by number (10).
package app.layout;

import java.util.Comparator;

public class SpanOrder implements Comparator<SpanEntry> {
    public SpanOrder(int order) {
    }

    @Override
    public int compare(SpanEntry a, SpanEntry b) {
        return a.span != b.span ? Integer.compare(a.span, b.span) : Integer.compare(a.column, b.column);
    }
}
