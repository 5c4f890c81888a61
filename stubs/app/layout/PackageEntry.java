// Part of the document engine that app/layout comes from (library of unknown origin, not served): a file of
// an ODF package.
package app.layout;

import java.io.InputStream;

public class PackageEntry {
    public final InputStream stream;

    public PackageEntry(InputStream stream) {
        this.stream = stream;
    }
}
