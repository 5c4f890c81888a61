// Part of the carried document engine's imaging API (GDI+-style image attributes): a colour key, the range of
// colours from lower to upper (each channel inclusive) that are drawn transparent. A missing end leaves its side open.
package app.codec;

public class ColorKeySpec {
    public final ColorKey lower;
    public final ColorKey upper;

    public ColorKeySpec(ColorKey lower, ColorKey upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public boolean matches(int red, int green, int blue) {
        return (lower == null || (red >= lower.red && green >= lower.green && blue >= lower.blue))
                && (upper == null || (red <= upper.red && green <= upper.green && blue <= upper.blue));
    }
}
