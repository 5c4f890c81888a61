// Part of the document engine that app/layout comes from (library of unknown origin, not served): puts
// an axis' format back to none, before a style's is put on it.
package app.layout;

public class AxisFormatter {
    public static void reset(AxisNode axis) {
        axis.resetFormat();
    }
}
