// Part of the document engine that app/layout comes from (library of unknown origin, not served): a chart
// item's properties by number (a data label's: 2 position, 5 number format, 6 separator, 8 show category,
// 9 show legend key, 10 show value, 12 show percentage, 17 text format).
package app.layout;

public class PropertyWriter {
    public final ChartSource values = new ChartSource(0);

    public void put(int key, Object value) {
        values.put(false, value, key);
    }
}
