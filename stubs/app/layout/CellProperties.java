// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// cell's width, preferred width and left and right margins, in points.
package app.layout;

public class CellProperties {
    public double width;
    public int leftMargin;
    public int rightMargin;
    public final WidthValue preferredWidth = new WidthValue();

    public double getWidth() {
        return width;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public WidthValue getPreferredWidth() {
        return preferredWidth;
    }
}
