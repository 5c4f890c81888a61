// Part of the document engine that app/layout comes from (library of unknown origin, not served): a cell
// that spans several grid columns, waiting to be spread over them: the first column and the span.
package app.layout;

public class SpanEntry {
    public Cell cell;
    public int column;
    public int span;
}
