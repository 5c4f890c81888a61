// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// chart:data-point: the style of a run of repeated points, and their label.
package app.layout;

import app.model.ShapeStore;
import app.text.TextSource;

public class DataPointModel extends TextSource {
    public int repeatCount = 1;
    public TextSource dataLabel;

    public DataPointModel(ShapeStore styles) {
        super(styles);
    }
}
