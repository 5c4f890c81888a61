// Part of the document engine that app/layout comes from (library of unknown origin, not served): where an
// XML reader stands: an element (its local name) or one of its attributes (local name and value).
package app.layout;

public class XmlToken {
    private final String localName;
    private final String value;

    public XmlToken(String localName, String value) {
        this.localName = localName;
        this.value = value;
    }

    public String localName() {
        return localName;
    }

    public String value() {
        return value;
    }
}
