// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// numbers from their invariant text.
package app.util;

public class NumberUtil {
    public static int parseInt(String text) {
        return Integer.parseInt(text.trim());
    }

    /** The number, or NaN for text that isn't one. */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    // Invariant hex and decimal numbers; Integer.MIN_VALUE for text that isn't one.
    public static final app.text.FormatInfo invariantFormat = new app.text.FormatInfo(java.util.Locale.ROOT);

    public static int parseHex(String text) {
        return parse(text, 16);
    }

    public static int parseDecimal(String text) {
        return parse(text, 10);
    }

    private static int parse(String text, int radix) {
        try {
            return Integer.parseInt(text, radix);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }
}
