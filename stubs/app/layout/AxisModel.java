// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// chart:axis: its dimension (0 x, 1 y, 2 z), name, title, categories and grids.
package app.layout;

import app.model.ShapeStore;
import app.text.TextSource;

public class AxisModel extends TextSource {
    public int dimension;
    public String name;
    public TitleSource title;
    public String categories;
    public String majorGridStyle;
    public String minorGridStyle;

    public AxisModel(ShapeStore styles) {
        super(styles);
    }
}
