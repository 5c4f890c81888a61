// Part of the document engine that app/layout comes from (library of unknown origin, not served): a list
// that a section's page setup makes on demand: its text columns, counted from the section of the setup
// that owns it (attribute 2350), or the options of its notes (mode: where they go, 3 at the document's end).
package app.layout;

public class GridList {
    public Object owner;
    public int mode;

    public GridList(int kind, boolean shared) {
    }

    public GridList(Section source) {
        owner = source;
    }

    public int getCount() {
        return owner instanceof PageSetup ? ((PageSetup) owner).source.attributes.getColumnCount() : 0;
    }

    public int getMode() {
        return mode;
    }
}
