// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// chart's series: adds them and finds them by index.
package app.layout;

import java.util.ArrayList;

public class SeriesFactory {
    public final ChartElement chart;
    private final ArrayList<SeriesChart> items = new ArrayList<>();
    SeriesCache cache;

    public SeriesFactory(ChartElement chart) {
        this.chart = chart;
    }

    public SeriesChart add(String name, String[] categories, double[] values) {
        SeriesChart series = addValues(name, values);
        series.categories = categories;
        return series;
    }

    public SeriesChart addValues(String name, double[] values) {
        SeriesChart series = new SeriesChart(chart, name, values);
        items.add(series);
        return series;
    }

    public SeriesChart get(int index) {
        if (cache == null) {
            cache = new SeriesCache();
        }
        if (!cache.entries.containsKey(index)) {
            cache.entries.put(false, items.get(index), index);
        }
        return (SeriesChart) cache.entries.get(index);
    }

    public SeriesCache getCache() {
        return cache;
    }

    public ArrayList<SeriesChart> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    /** The numbers as chart values. */
    public static Double[] toValues(double[] numbers) {
        Double[] values = new Double[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            values[i] = numbers[i];
        }
        return values;
    }
}
