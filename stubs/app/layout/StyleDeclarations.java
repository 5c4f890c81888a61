// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// style declarations built from an element's attributes, one per property name.
package app.layout;

import java.util.LinkedHashMap;

public class StyleDeclarations {
    final LinkedHashMap<String, StyleProperty> properties = new LinkedHashMap<>();

    public void put(StyleProperty property) {
        properties.put(property.name, property);
    }

    public void remove(String name) {
        properties.remove(name);
    }

    /** As CSS: "text-align: center; width: 50%". */
    @Override
    public String toString() {
        StringBuilder css = new StringBuilder();
        for (StyleProperty property : properties.values()) {
            css.append(css.length() == 0 ? "" : "; ").append(property.name).append(": ").append(property.value);
        }
        return css.toString();
    }
}
