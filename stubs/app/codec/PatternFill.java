// Part of the document engine that app/layout comes from (library of unknown origin, not served): a brush
// of a picture (its bytes), drawn in a mode (0 tiled, 4 stretched over the shape) at an alpha; a two-colour
// pattern also has its foreground and background colours. Not app.layout's PatternFill, a DrawingML fill.
package app.codec;

public class PatternFill extends FillBrush {
    public final byte[] image;
    public final int mode;
    public float alpha = 1;

    public PatternFill(byte[] image, int mode) {
        this.image = image;
        this.mode = mode;
    }
}
