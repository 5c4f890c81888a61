// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// bookmark's range in a binary Word document's story (its FBKF: the first and the last table column it
// covers).
package app.layout;

public class BookmarkRange {
    public final int firstColumn;
    public final int lastColumn;

    public BookmarkRange(int firstColumn, int lastColumn) {
        this.firstColumn = firstColumn;
        this.lastColumn = lastColumn;
    }
}
