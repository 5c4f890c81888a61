// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// index table's entry: the index that it points at.
package app.layout;

public class IndexEntry {
    public int index;
}
