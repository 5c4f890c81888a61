// Part of the document engine that app/layout comes from (library of unknown origin, not served): a chart
// node's properties by number; setting null removes one. A chart's: 0-2 its category, value and series
// axis ids, 6 background, 11 gap width, 12 grouping (0 clustered, 1 stacked, 2 percent, 3 standard), 13 bar
// direction (0 column, 1 bar), 16 bar shape, 17 overlap, 24 markers shown, 26 up/down bars, 32 radar style.
package app.layout;

public class ChartStyle extends PropertyWriter {
    public Object get(int key) {
        return values.get(key);
    }

    public void set(int key, Object value) {
        if (value == null) {
            values.setStyleValue(key);
        } else {
            put(key, value);
        }
    }
}
