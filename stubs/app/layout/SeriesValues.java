// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// series' second set of values (x values, bubble sizes).
package app.layout;

public class SeriesValues {
    public Double[] values;

    public void setValues(Double[] values) {
        this.values = values;
    }
}
