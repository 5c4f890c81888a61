// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// span's override of its font's values: Integer.MIN_VALUE in both fields is none.
package app.layout;

public class OverrideValue {
    public int primary = Integer.MIN_VALUE;
    public int secondary = Integer.MIN_VALUE;
}
