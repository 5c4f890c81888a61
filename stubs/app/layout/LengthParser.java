// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// length ("2.5cm", "12pt", "0.5in") in points; a number without a unit stays as it is.
package app.layout;

public class LengthParser {
    private static final String[] UNITS = {"cm", "mm", "in", "pt", "pc", "px"};
    private static final double[] POINTS = {72 / 2.54, 72 / 25.4, 72, 1, 12, 0.75};

    public static double parse(String length) {
        String s = length.trim();
        for (int i = 0; i < UNITS.length; i++) {
            if (s.endsWith(UNITS[i])) {
                return Double.parseDouble(s.substring(0, s.length() - 2)) * POINTS[i];
            }
        }
        return Double.parseDouble(s);
    }
}
