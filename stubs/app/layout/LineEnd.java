// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// line's end: its type (0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 arrow), width and
// length (0 small, 1 medium, 2 large).
package app.layout;

public class LineEnd {
    public int type;
    public int width;
    public int length;

    /** The end as the renderer draws it. */
    public LineEnd toArrow() {
        LineEnd arrow = new LineEnd();
        arrow.type = type;
        arrow.width = width;
        arrow.length = length;
        return arrow;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        LineEnd o = (LineEnd) other;
        return o.type == type && o.width == width && o.length == length;
    }

    @Override
    public int hashCode() {
        return (type * 31 + width) * 31 + length;
    }
}
