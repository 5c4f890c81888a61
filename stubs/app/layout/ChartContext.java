// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// chart's space: plot area, legend, title.
package app.layout;

public class ChartContext extends ChartNode {
    public final PlotArea plotArea = new PlotArea();
    public LegendNode legend;
    public ChartModel title;
    public boolean autoTitleDeleted;

    public ChartContext() {
        super(7);
    }
}
