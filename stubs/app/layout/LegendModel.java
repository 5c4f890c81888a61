// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// chart:legend: its position (1 bottom, 2 bottom-end, 3 top-end, 4 top, 5 bottom-start, 6 end, 7 start,
// 8 top-start; 0 none given) and its place.
package app.layout;

import app.model.ShapeStore;
import app.text.TextSource;

public class LegendModel extends TextSource {
    public int position;
    public double x;
    public double y;

    public LegendModel(ShapeStore styles) {
        super(styles);
    }
}
