// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// XML element's attribute: its name and value.
package app.layout;

public class StyleAttr {
    public final String name;
    public final String value;

    public StyleAttr(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
