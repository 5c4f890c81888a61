// Part of the document engine that app/layout comes from (library of unknown origin, not served): a brush
// of one colour (ARGB). Not app.layout's SolidFill, a DrawingML fill.
package app.codec;

public class SolidFill extends FillBrush {
    public final int color;

    public SolidFill(int color) {
        this.color = color;
    }
}
