// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text document: its text, that text nodes cover ranges of.
package app.layout;

public class TextDocument {
    public final String text;

    public TextDocument(String text) {
        this.text = text;
    }
}
