// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text node of an XML tree.
package app.layout;

public class TextData extends Node {
    public final String text;

    public TextData(String text) {
        this.text = text;
    }
}
