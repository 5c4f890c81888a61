// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// number with its base and kind.
package app.layout;

public class NumberValue {
    public final int value;
    public final int radix;
    public final byte kind;

    public NumberValue(int value, int radix, byte kind) {
        this.value = value;
        this.radix = radix;
        this.kind = kind;
    }
}
