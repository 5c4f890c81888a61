// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// section's document grid: the character spacing that it adds to each character of a run.
package app.layout;

public class DocGrid {
    public int charSpace;
}
