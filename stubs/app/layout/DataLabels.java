// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// series' data labels: the defaults, and a point's own.
package app.layout;

public class DataLabels {
    public final PropertyWriter defaults = new PropertyWriter();
    private final ChartSource byPoint = new ChartSource(0);

    public FormatSelectListener getForPoint(int index) {
        if (!byPoint.containsKey(index)) {
            byPoint.put(false, new FormatSelectListener(), index);
        }
        return (FormatSelectListener) byPoint.get(index);
    }
}
