// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// chart of a plot area. Types, in the order of DrawingML's plot area: 0 area, 1 area3D, 2 line, 3 line3D,
// 4 stock, 5 radar, 6 scatter, 7 pie, 8 pie3D, 9 doughnut, 10 bar, 11 bar3D, 12 ofPie, 13 surface,
// 14 surface3D, 15 bubble.
package app.layout;

public class ChartElement {
    private final int type;
    private final ChartStyle style = new ChartStyle();
    private final SeriesHolder seriesHolder = new SeriesHolder(new SeriesFactory(this));
    public PlotArea plotArea;

    public ChartElement(int type) {
        this.type = type;
    }

    public int getChartType() {
        return type;
    }

    public ChartStyle style() {
        return style;
    }

    public SeriesHolder getSeriesHolder() {
        return seriesHolder;
    }

    public SeriesFactory getSeriesCollection() {
        return seriesHolder.getSeries();
    }

    /** Drops what was worked out from the series (the look-up cache), after a change. */
    public void refresh() {
        getSeriesCollection().cache = null;
    }

    /** Whether a point can stand out of its chart (the pie charts). */
    public boolean isPointValueSupported() {
        return type == 7 || type == 8 || type == 9 || type == 12;
    }
}
