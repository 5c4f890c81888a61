// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// 16-bit unsigned value of an array (a path's segment info).
package app.layout;

public class ShortValue {
    public final int value;

    public ShortValue(int value) {
        this.value = value;
    }
}
