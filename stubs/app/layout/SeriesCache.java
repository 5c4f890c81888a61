// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// look-up of a chart's series by index.
package app.layout;

public class SeriesCache {
    public final ChartSource entries = new ChartSource(0);
}
