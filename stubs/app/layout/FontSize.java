// Part of the document engine that app/layout comes from (library of unknown origin, not served): a font
// size in hundredths of a point.
package app.layout;

public class FontSize {
    public final int value;

    public FontSize(int value) {
        this.value = value;
    }
}
