// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// store of formatting properties by property number.
package app.layout;

import java.util.HashMap;

public class PropertyStore {
    final HashMap<Integer, Object> properties = new HashMap<>();

    public Object getProperty(int key) {
        return properties.get(key);
    }
}
