// Part of the document engine that app/layout comes from (library of unknown origin, not served): number
// formatting that is the same in every locale (a point, no grouping, no exponent, no trailing zeros).
package app.codec;

import app.format.NumberFormatter;
import app.layout.Units;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class Formats {
    public static final NumberFormatter invariant = new NumberFormatter();

    /** The shortest text that reads back as the same double. */
    public static String formatDouble(double d) {
        return plain(BigDecimal.valueOf(d));
    }

    /** To 15 significant digits, so that 5.050000000000001 is written 5.05. */
    public static String formatNumber(double d) {
        return plain(new BigDecimal(d).round(new MathContext(15)));
    }

    /** Rounded half away from zero to at most the given number of decimals. */
    public static String formatRounded(double d, int decimals) {
        return plain(BigDecimal.valueOf(d).setScale(decimals, RoundingMode.HALF_UP));
    }

    /** A measure as its number and its unit's suffix, e.g. 2cm, or 240 in twips. */
    public static String formatDimension(Dimension d) {
        return Units.format(new UnitValue(d.value, d.getUnitType()));
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }
}
