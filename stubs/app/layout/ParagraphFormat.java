// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// paragraph's format as the line layout reads it: line height, text flow (1: vertical) and vertical
// alignment of its text (0 top, 1 centre, 3 bottom).
package app.layout;

public class ParagraphFormat {
    public int lineHeight;
    public int textFlow;
    public int verticalAlign;
}
