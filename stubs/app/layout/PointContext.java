// Part of the document engine that app/layout comes from (library of unknown origin, not served): a data
// point's format: 0 its index, 1 explosion, 3 bubble 3-D, 5 shape format; its marker.
package app.layout;

public class PointContext extends ChartNode {
    public final ChartElement chart;
    private PointStyle marker;

    public PointContext(ChartElement chart) {
        super(5);
        this.chart = chart;
    }

    public PointStyle marker() {
        if (marker == null) {
            marker = new PointStyle();
        }
        return marker;
    }
}
