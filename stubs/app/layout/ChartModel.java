// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// chart's or an axis' title: its rich text, default run properties and place.
package app.layout;

public class ChartModel extends ChartNode {
    public final ChartNode parent;
    public RichText richText;
    public RunProperties runProperties;
    public ManualLayout layout;

    public ChartModel(ChartNode parent) {
        super(7);
        this.parent = parent;
    }
}
