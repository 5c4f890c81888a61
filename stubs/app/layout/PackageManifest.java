// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// package's manifest: its parts by name.
package app.layout;

import common.PartMap;

public class PackageManifest {
    public final PartMap parts = new PartMap();

    public boolean hasParts() {
        return !parts.isEmpty();
    }
}
