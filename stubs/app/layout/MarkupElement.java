// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element of a parsed markup document: its tag name and attributes (names in any case).
package app.layout;

import java.util.Locale;
import java.util.TreeMap;

public class MarkupElement {
    final String tagName;
    final TreeMap<String, String> attributes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** The tag name (kept in lower case) and the attributes as name, value, name, value, ... */
    public MarkupElement(String tagName, String... namesAndValues) {
        this.tagName = tagName.toLowerCase(Locale.ROOT);
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            attributes.put(namesAndValues[i], namesAndValues[i + 1]);
        }
    }

    public String getAttributeValue(String name, String defaultValue) {
        String value = attributes.get(name);
        return value != null ? value : defaultValue;
    }
}
