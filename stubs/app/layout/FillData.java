// Part of the document engine that app/layout comes from (library of unknown origin, not served): a chart
// part's shape format: fill, outline and effects.
package app.layout;

public class FillData {
    public FillFormat fill;
    public LineFormat outline;
    public Object effects;

    public FillFormat getFill() {
        return fill;
    }

    public LineFormat getOutline() {
        if (outline == null) {
            outline = new LineFormat();
        }
        return outline;
    }

    /** Whether it sets neither a fill nor an outline. */
    public boolean isEmpty() {
        return fill == null && outline == null;
    }
}
