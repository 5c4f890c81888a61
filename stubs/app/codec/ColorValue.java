// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour as an ARGB value. DEFAULT (0) is the automatic colour, drawn black; the system highlight colours.
package app.codec;

public class ColorValue {
    public static final ColorValue DEFAULT = new ColorValue(0);
    public static final ColorValue DEFAULT_FILL_COLOR = new ColorValue(0xFFFFFFFF);
    public static final ColorValue HIGHLIGHT_BACKGROUND = new ColorValue(0xFF3399FF);
    public static final ColorValue HIGHLIGHT_TEXT = new ColorValue(0xFFFFFFFF);

    public final int value;

    public ColorValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorValue && ((ColorValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
