// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// chart:chart: its class, table, legend, plot area and title.
package app.layout;

import app.model.ShapeStore;
import app.text.TextSource;

public class ChartData extends TextSource {
    public int chartClass;
    public CellGrid table;
    public LegendModel legend;
    public PlotAreaModel plotArea;
    public TitleSource title;

    public ChartData(ShapeStore styles) {
        super(styles);
    }
}
