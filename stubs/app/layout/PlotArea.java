// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// chart's plot area: its charts, its axes by id, its place and options.
package app.layout;

import java.util.ArrayList;

public class PlotArea extends ChartNode {
    public final ArrayList<ChartElement> charts = new ArrayList<>();
    public final ChartSource axes = new ChartSource(0);
    public final ChartOptions options = new ChartOptions();
    public ManualLayout layout;

    public PlotArea() {
        super(7);
    }

    public ChartElement firstChart() {
        return charts.get(0);
    }
}
