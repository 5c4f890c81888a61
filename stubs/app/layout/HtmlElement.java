// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// HTML element; a text node has the tag name "#text".
package app.layout;

public class HtmlElement extends MarkupElement {
    public HtmlElement(String tagName, String... namesAndValues) {
        super(tagName, namesAndValues);
    }

    /** The attribute's value, or null when the element has none. */
    public String getAttribute(String name) {
        return getAttributeValue(name, null);
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isTextNode() {
        return "#text".equals(tagName);
    }
}
