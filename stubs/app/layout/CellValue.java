// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// cell's value: its text, and whether it is a string.
package app.layout;

public class CellValue {
    private final String text;
    private final boolean isString;

    public CellValue(String text, boolean isString) {
        this.text = text;
        this.isString = isString;
    }

    public String text() {
        return text;
    }

    /** The value where it is a string, else null. */
    public CellValue sharedString() {
        return isString ? this : null;
    }
}
