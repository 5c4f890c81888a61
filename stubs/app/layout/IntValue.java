// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// int property value.
package app.layout;

public class IntValue {
    public int value;

    public IntValue() {
    }

    public IntValue(int value) {
        this.value = value;
    }

    // Set when the value is a formula's result (a path vertex's coordinate that names a guide, the
    // value being its index) rather than a fixed number.
    public boolean unbounded;
}
