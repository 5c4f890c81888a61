// Part of the document engine that app/layout comes from (library of unknown origin, not served): a chart
// whose points can vary in colour (the pie charts); they do at first.
package app.layout;

public class GroupedChart extends ChartElement {
    private final ChartOptions options = new ChartOptions();

    public GroupedChart(int type) {
        super(type);
        options.properties.set(2, Boolean.TRUE);
    }

    public ChartOptions getOptions() {
        return options;
    }
}
