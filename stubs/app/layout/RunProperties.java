// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// formatting of a text run: attribute values by attribute number.
package app.layout;

import java.util.HashMap;

public class RunProperties {
    final HashMap<Integer, Object> attributes = new HashMap<>();

    public void set(int attribute, Object value) {
        attributes.put(attribute, value);
    }
}
