// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour as an ARGB value, with the system highlight colours.
package app.codec;

public class ColorValue {
    public static final ColorValue HIGHLIGHT_BACKGROUND = new ColorValue(0xFF3399FF);
    public static final ColorValue HIGHLIGHT_TEXT = new ColorValue(0xFFFFFFFF);

    public final int value;

    public ColorValue(int value) {
        this.value = value;
    }
}
