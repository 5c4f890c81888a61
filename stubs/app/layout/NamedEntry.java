// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// named entry of an index table.
package app.layout;

public class NamedEntry {
    public String name;
}
