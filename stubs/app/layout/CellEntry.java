// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// cell of a chart's table: its value and that value's text (office:value for a number).
package app.layout;

public class CellEntry {
    public static final CellEntry EMPTY = new CellEntry("", new CellValue("", false));
    public final String text;
    public final CellValue value;

    public CellEntry(String text, CellValue value) {
        this.text = text;
        this.value = value;
    }
}
