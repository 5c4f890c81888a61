// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// list override level of an RTF list override table: the start value and format that it overrides.
package app.layout;

public class ListOverride {
    public final Object document;
    /** The override's place in the list table. */
    public final int index;
    public int startAt;
    public boolean overrideStartAt;
    public boolean overrideFormat;
    /** The level format that the override's \listlevel group gives. */
    public final ListLevel level = new ListLevel();

    public ListOverride(Object document, int index) {
        this.document = document;
        this.index = index;
    }
}
