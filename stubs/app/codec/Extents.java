// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// font's ascent and height.
package app.codec;

public class Extents {
    public final double ascent;
    public final double height;

    public Extents(double ascent, double height) {
        this.ascent = ascent;
        this.height = height;
    }
}
