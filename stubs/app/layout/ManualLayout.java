// Part of the document engine that app/layout comes from (library of unknown origin, not served): a chart
// part's own place and size, as fractions of the chart's (NaN where not given); modes 0 from the edge.
package app.layout;

public class ManualLayout {
    public double x = Double.NaN;
    public double y = Double.NaN;
    public double width = Double.NaN;
    public double height = Double.NaN;
    public int xMode;
    public int yMode;

    public boolean hasWidth() {
        return !Double.isNaN(width);
    }

    public boolean hasHeight() {
        return !Double.isNaN(height);
    }
}
