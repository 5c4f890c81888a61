// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// chart's legend: position (1 bottom, 2 left, 3 right, 4 top, 5 top right) and place.
package app.layout;

public class LegendNode extends ChartNode {
    public final ChartContext chart;
    public int position;
    public ManualLayout layout;

    public LegendNode(ChartContext chart) {
        super(7);
        this.chart = chart;
    }
}
