// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// entry of a colour array: a colour and its count (a fill's shade colours and their positions).
package app.layout;

public class ArrayEntry {
    public Object value;
    public int count;
}
