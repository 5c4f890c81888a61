// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// text column: its width and the space after it, in twips.
package app.layout;

public class ColumnSpec {
    public int width;
    public int spacing;
}
