// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element's entry in its extension data: whether the element is fixed.
package app.layout;

import app.codec.ExtensionMap;

public class ExtensionEntry {
    public boolean fixed;

    /** The map's entry under the key, made when it has none. */
    public static ExtensionEntry obtain(ExtensionMap map, String key) {
        return (ExtensionEntry) map.computeIfAbsent(key, k -> new ExtensionEntry());
    }
}
