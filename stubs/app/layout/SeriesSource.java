// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// chart:series: its class, axis, the cells of its label, values and domain, its data points and label.
package app.layout;

import app.model.ShapeStore;
import app.text.TextSource;
import java.util.ArrayList;

public class SeriesSource extends TextSource {
    public int chartClass;
    public String attachedAxis;
    public String labelAddress;
    public String valuesAddress;
    public String domainAddress;
    public ArrayList points;
    public TextSource dataLabel;
    public DataPointModel defaultPoint;

    public SeriesSource(ShapeStore styles) {
        super(styles);
    }
}
