// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// ARGB colour; one with no alpha is empty (automatic, or no colour set).
package app.codec;

public class RgbColor {
    public static final RgbColor BLACK = new RgbColor(0xFF000000);

    public final int argb;

    public RgbColor(int argb) {
        this.argb = argb;
    }

    public boolean isEmpty() {
        return argb >>> 24 == 0;
    }

    /** As CSS writes it: #rrggbb. */
    @Override
    public String toString() {
        return String.format("#%06x", argb & 0xFFFFFF);
    }
}
