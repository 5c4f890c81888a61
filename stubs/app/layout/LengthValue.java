// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// CSS number with its unit, an index into UNITS (4 is points).
package app.layout;

public class LengthValue extends CssValue {
    static final String[] UNITS = {"", "px", "%", "em", "pt", "rem", "in", "cm", "mm", "pc"};
    static final int PERCENT = 2, EM = 3, PT = 4, REM = 5;
    /** Points per unit; NaN where the unit is relative. */
    private static final double[] POINTS = {Double.NaN, 0.75, Double.NaN, Double.NaN, 1, Double.NaN, 72, 72 / 2.54,
            72 / 25.4, 12};

    final double value;
    final int unit;

    public LengthValue(double value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    /** The length in points, or NaN for a relative one. */
    double inPoints() {
        return value * POINTS[unit];
    }

    @Override
    public String toString() {
        String number = value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
        return number + UNITS[unit];
    }
}
