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
}
