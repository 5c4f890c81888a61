// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// chart:title: its text and place.
package app.layout;

import app.model.ShapeStore;
import app.text.TextSource;

public class TitleSource extends TextSource {
    public String text;
    public double x = Double.NaN;
    public double y = Double.NaN;

    public TitleSource(ShapeStore styles) {
        super(styles);
    }
}
