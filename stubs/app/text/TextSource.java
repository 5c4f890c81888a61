// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// part of an ODF chart (the chart, its plot area, an axis, a series, a data point or label, a title) and
// the automatic style that it names.
package app.text;

import app.layout.PropertyBag;
import app.layout.ShapeData;
import app.model.ShapeStore;

public class TextSource {
    public ShapeStore styles;
    public String styleName;
    private ShapeData shape;

    public TextSource(ShapeStore styles) {
        this.styles = styles;
    }

    /** The chart style that the part names; an empty one when it names none. */
    public ShapeData getShape() {
        if (shape == null) {
            Object style = styleName != null ? styles.findStyle(styleName, "chart") : null;
            shape = style != null ? (ShapeData) style : new ShapeData();
        }
        return shape;
    }

    public PropertyBag getProperties() {
        return new PropertyBag(getShape().getAttributes());
    }

    /** The number format of the style's data style, or null when it has none. */
    public String getFormatCode() {
        String dataStyle = getShape().dataStyleName;
        Object numberStyle = dataStyle != null ? styles.findStyle(dataStyle, "data-style") : null;
        return numberStyle != null ? ((ShapeData) numberStyle).formatCode : null;
    }
}
