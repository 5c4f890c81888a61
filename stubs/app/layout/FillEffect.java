// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// fill of text drawn with effects: its colour (ARGB).
package app.layout;

public class FillEffect {
    public final int color;

    public FillEffect(int color) {
        this.color = color;
    }
}
