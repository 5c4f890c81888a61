// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// title's text: its body, the cells it is taken from, and its source (1 the body).
package app.layout;

public class RichText {
    public TextBody body;
    public Object reference;
    public int sourceType;
}
