// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// bound of an axis' scale.
package app.layout;

public class AxisBound {
    public final double value;

    public AxisBound(double value) {
        this.value = value;
    }
}
