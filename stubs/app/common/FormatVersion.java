// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// version of the file format that a conversion writes for.
package app.common;

public class FormatVersion {
    public final int value;

    public FormatVersion(int value) {
        this.value = value;
    }
}
