// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// holds a chart's series.
package app.layout;

public class SeriesHolder {
    private final SeriesFactory series;

    public SeriesHolder(SeriesFactory series) {
        this.series = series;
    }

    public SeriesFactory getSeries() {
        return series;
    }
}
