// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// far a line of a weight reaches into a text box on each side (left, top, right, bottom): half its
// width, in EMU.
package app.layout;

import app.codec.UnitConverter;

public class DashPatterns {
    public static int[] patternFor(double weightPoints) {
        int half = (int) Math.round(UnitConverter.pointsToEmu(weightPoints) / 2);
        return new int[] {half, half, half, half};
    }
}
