// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// section's page: its size and margins, in points (Letter with one-inch margins unless set); the content
// area is the page within its margins.
package app.layout;

public class PageSetup {
    public double pageWidth = 612;
    public double pageHeight = 792;
    public double leftMargin = 72;
    public double rightMargin = 72;
    public double topMargin = 72;
    public double bottomMargin = 72;

    public double getPageWidth() {
        return pageWidth;
    }

    public double getPageHeight() {
        return pageHeight;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public double getTopMargin() {
        return topMargin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public double getContentWidth() {
        return pageWidth - leftMargin - rightMargin;
    }

    public double getContentHeight() {
        return pageHeight - topMargin - bottomMargin;
    }

    // The section that it belongs to, and the lists that it makes on demand: its text columns
    // and its notes' options.
    public Section source;
    public GridList columns;
    public GridList options;
}
