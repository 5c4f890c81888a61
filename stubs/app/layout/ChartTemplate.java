// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// DrawingML chart: its chart space, which holds the plot area, legend and title.
package app.layout;

public class ChartTemplate {
    public final ChartContext context = new ChartContext();

    public ChartTemplate(boolean userShapes) {
    }

    public FillData getFormat() {
        return context.getFormat();
    }
}
