// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// preferred width in points, when one is set.
package app.layout;

public class WidthValue {
    public boolean specified;
    public int value;

    public boolean isSpecified() {
        return specified;
    }

    public int getValue() {
        return value;
    }
}
