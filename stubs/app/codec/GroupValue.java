// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// group of a regular-expression match.
package app.codec;

public class GroupValue {
    public final String value;
    public final boolean present;

    public GroupValue(String value, boolean present) {
        this.value = value;
        this.present = present;
    }
}
