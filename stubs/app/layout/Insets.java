// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// picture's insets (crop) on each side.
package app.layout;

public class Insets {
    public double left;
    public double top;
    public double right;
    public double bottom;
}
