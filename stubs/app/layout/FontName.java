// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// run's font name in one slot.
package app.layout;

public class FontName {
    public final String value;

    public FontName(String value) {
        this.value = value;
    }
}
