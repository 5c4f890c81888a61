// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element's extension data by its extension's id.
package app.codec;

import java.util.HashMap;

public class ExtensionMap extends HashMap<String, Object> {
    public ExtensionMap(int capacity) {
        super(capacity);
    }

    public ExtensionMap copy() {
        ExtensionMap copy = new ExtensionMap(size());
        copy.putAll(this);
        return copy;
    }
}
