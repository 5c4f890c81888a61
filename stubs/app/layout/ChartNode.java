// Part of the document engine that app/layout comes from (library of unknown origin, not served): a part
// of a DrawingML chart: its properties, its shape format (kept in its properties) and text format.
package app.layout;

public abstract class ChartNode {
    public final ChartStyle properties = new ChartStyle();
    private final int formatKey;
    FormatData textProperties;

    protected ChartNode(int formatKey) {
        this.formatKey = formatKey;
    }

    public FillData getFormat() {
        if (properties.get(formatKey) == null) {
            properties.set(formatKey, new FillData());
        }
        return (FillData) properties.get(formatKey);
    }

    public FormatData getTextProperties() {
        if (textProperties == null) {
            textProperties = new FormatData();
        }
        return textProperties;
    }

    /** Drops the shape and text format. */
    void resetFormat() {
        properties.set(formatKey, null);
        textProperties = null;
    }
}
