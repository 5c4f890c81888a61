// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node that holds charts (one made from an OLE chart): its attributes, charts and environment.
package app.layout;

import app.codec.DataUtils;
import java.util.ArrayList;

public class WordDocument {
    public final SettingsStore settings = new SettingsStore();
    public final ArrayList<ChartTemplate> charts = new ArrayList<>();
    private final DocumentEnvironment context;
    public final byte kind;

    public WordDocument(DocumentEnvironment context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    public DocumentEnvironment getContext() {
        return context;
    }

    public void setSetting(int key, Object value) {
        settings.set(key, value);
    }

    public void addChart(ChartTemplate chart) {
        charts.add(chart);
    }

    /** The size that it is laid out at: width and height in points, packed. */
    public long getLayoutKey() {
        return DataUtils.packFloats(((Double) settings.get(4131)).floatValue(),
                ((Double) settings.get(4132)).floatValue());
    }
}
