// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour as one ARGB int (alpha in the top byte).
package app.codec;

public class ArgbColor {
    public static final ArgbColor DEFAULT = new ArgbColor(255, 0, 0, 0);

    public final int value;

    public ArgbColor(int alpha, int red, int green, int blue) {
        value = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
    }

    public int getAlpha() {
        return value >>> 24;
    }

    public int getRed() {
        return value >> 16 & 255;
    }

    public int getGreen() {
        return value >> 8 & 255;
    }

    public int getBlue() {
        return value & 255;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArgbColor && ((ArgbColor) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
