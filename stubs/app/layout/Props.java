// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node's formatting as the table layout reads it: properties by id (a cell's 3030 and 3040, its merge; 3090
// and 3100, its left and right padding in twips; 3120 and 3140, its left and right borders; none or 0
// unless set), its preferred width, the grid columns that it spans and the width laid out for it (twips);
// a shape's horizontal offset in points, when it has one.
package app.layout;

import java.util.HashMap;

public class Props {
    public final HashMap<Integer, Object> values = new HashMap<>();
    public Length preferredWidth = Length.AUTO;
    public int span = 1;
    public int width;
    public double offset = Double.NaN;

    public Object getProperty(int id) {
        Object value = values.get(id);
        return value != null ? value : id == 3120 || id == 3140 ? StrokeStyle.DEFAULT : (Object) 0;
    }

    public Length getPreferredWidth() {
        return preferredWidth;
    }

    public double getLeftPadding() {
        return (Integer) getProperty(3090) / 20.0;
    }

    public double getRightPadding() {
        return (Integer) getProperty(3100) / 20.0;
    }

    public int getSpan() {
        return span;
    }

    /** Points. */
    public double getWidth() {
        return width / 20.0;
    }

    public void setWidth(int twips) {
        width = twips;
    }

    public boolean hasOffset() {
        return !Double.isNaN(offset);
    }

    public double getOffset() {
        return offset;
    }
}
