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
}
