// Part of the document engine that app/layout comes from (library of unknown origin, not served): makes
// colours from packed values.
package app.codec;

public class ColorFactory {
    /**
     * The colour of a value written with the given number of hex digits: 6 is RRGGBB (no alpha),
     * 8 is AARRGGBB. With opaque the alpha is 255 whatever the value holds.
     */
    public ArgbColor create(int value, int digits, boolean opaque) {
        int alpha = opaque ? 255 : digits >= 8 ? value >>> 24 : 0;
        return new ArgbColor(alpha, value >> 16 & 255, value >> 8 & 255, value & 255);
    }
}
