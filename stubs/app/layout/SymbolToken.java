// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// token of a field's code: its text, the nodes that it covers, and whether it is copied as it is.
package app.layout;

public class SymbolToken {
    private final String text;
    public final NodeRange range;
    public boolean linked;

    public SymbolToken(String text, NodeRange range) {
        this.text = text;
        this.range = range;
    }

    public String getText(boolean trim) {
        return trim ? text.trim() : text;
    }
}
