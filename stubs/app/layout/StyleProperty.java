// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// style property: a name and its value.
package app.layout;

public class StyleProperty {
    final String name;
    final StyleValue value;

    public StyleProperty(String name, StyleValue value) {
        this.name = name;
        this.value = value;
    }
}
