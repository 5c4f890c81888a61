// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// keeps an axis' number format, with the axis and its chart.
package app.layout;

public class NumberFormatHolder {
    public AxisNode owner;
    public ChartElement chart;

    public NumberFormatHolder(int kind, boolean linked) {
    }
}
