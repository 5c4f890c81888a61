// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// embedded object's package: its manifest of parts.
package app.layout;

public class ObjectPackage {
    private final PackageManifest manifest = new PackageManifest();

    public PackageManifest getManifest() {
        return manifest;
    }
}
