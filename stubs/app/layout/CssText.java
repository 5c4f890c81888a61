// Part of the document engine that app/layout comes from (library of unknown origin, not served): CSS
// source text for the parser.
package app.layout;

public class CssText {
    final String text;

    public CssText(String text) {
        this.text = text;
    }
}
