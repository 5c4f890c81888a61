// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element's computed style: its CSS property values, own and inherited.
package app.layout;

import java.util.Map;

public class ComputedStyle {
    private final Map<String, String> values;

    public ComputedStyle(Map<String, String> values) {
        this.values = values;
    }

    /** The property's value, or null when it has none. */
    public String getValue(String property) {
        return values.get(property);
    }
}
