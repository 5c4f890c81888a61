// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// format of one list level: its start value and its number format (Word's codes, as \levelnfc gives them).
package app.layout;

public class ListLevel {
    public int startAt;
    public int numberFormat;
}
