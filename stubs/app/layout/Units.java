// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// length units, numbered 0 inch, 1 cm, 2 point, 3 mm, 4 pica, 5 pixel, 6 EMU, 7 twip (EMUs and twips
// are written as plain numbers).
package app.layout;

import app.codec.Formats;
import app.codec.UnitValue;

public class Units {
    private static final double[] PER_INCH = {1, 2.54, 72, 25.4, 6, 96, 914400, 1440};
    private static final String[] SUFFIXES = {"in", "cm", "pt", "mm", "pc", "px", "", ""};

    /** How many of the unit make an inch. */
    public static double factor(int unit) {
        return PER_INCH[unit];
    }

    public static String format(UnitValue value) {
        return Formats.formatNumber(value.value) + SUFFIXES[value.unit];
    }
}
