// Part of the document engine that app/layout comes from (library of unknown origin, not served): the pen
// that a legacy shape's outline is drawn with: its brush, width (points), compound stops (0 to 1 across the
// width), dash (a preset, 1 dash, 2 dot, 3 dash-dot, 4 dash-dot-dot, or lengths in widths; none for solid),
// end mode, kind, cap and join.
package app.codec;

public class LineBrush {
    private static final float[][] PRESET_DASHES = {null, {3, 1}, {1, 1}, {3, 1, 1, 1}, {3, 1, 1, 1, 1, 1}};
    public final FillBrush brush;
    public float width;
    public float[] stops;
    public float[] dashArray;
    public int mode;
    public int kind;
    public int cap;
    public int join;

    public LineBrush(FillBrush brush) {
        this.brush = brush;
    }

    public void setDash(int preset) {
        dashArray = PRESET_DASHES[preset];
    }

    public void setDashArray(float[] lengths) {
        dashArray = lengths;
    }
}
