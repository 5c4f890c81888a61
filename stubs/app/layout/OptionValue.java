// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// value that counts only when it is used.
package app.layout;

public class OptionValue {
    public final int value;
    public final boolean used;

    public OptionValue(int value, boolean used) {
        this.value = value;
        this.used = used;
    }
}
