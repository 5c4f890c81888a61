// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// series of a chart: its name, categories and values, its points' formats and labels.
package app.layout;

import java.util.ArrayList;

public class SeriesChart {
    public final ChartElement chart;
    public String name;
    public String[] categories;
    public final double[] values;
    public final ArrayList<PointContext> points = new ArrayList<>();
    public boolean customized;
    public boolean smooth;
    public int index;
    public int order;
    private final SeriesValues xValues = new SeriesValues();
    private final SeriesValues bubbleSizes = new SeriesValues();
    private final DataLabels dataLabels = new DataLabels();
    private PointContext defaultPoint;

    public SeriesChart(ChartElement chart, String name, double[] values) {
        this.chart = chart;
        this.name = name;
        this.values = values;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SeriesValues getXValues() {
        return xValues;
    }

    public SeriesValues getBubbleSizes() {
        return bubbleSizes;
    }

    public DataLabels getDataLabels() {
        return dataLabels;
    }

    /** The format of the series' points. */
    public PointContext getDefaultPoint() {
        if (defaultPoint == null) {
            defaultPoint = new PointContext(chart);
        }
        return defaultPoint;
    }
}
