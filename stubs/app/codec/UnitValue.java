// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// number in one of the units that app.layout.Units lists.
package app.codec;

public class UnitValue {
    public final double value;
    public final int unit;

    public UnitValue(double value, int unit) {
        this.value = value;
        this.unit = unit;
    }
}
