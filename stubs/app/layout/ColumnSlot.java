// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// grid column of a table being laid out: its preferred width and least and most widths from single cells,
// the same once cells spanning several columns are spread (effective), and its width in points.
package app.layout;

public class ColumnSlot {
    public Length preferred;
    public Size bounds;
    public Length effective;
    public Size effectiveBounds;
    public double width;
}
