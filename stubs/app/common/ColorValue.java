// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour as an ARGB value; the empty colour is none set.
package app.common;

public class ColorValue {
    public static final ColorValue empty = new ColorValue(0);

    public final int value;

    public ColorValue(int value) {
        this.value = value;
    }

    public static boolean areEqual(ColorValue a, ColorValue b) {
        return a == b || a != null && b != null && a.value == b.value;
    }
}
