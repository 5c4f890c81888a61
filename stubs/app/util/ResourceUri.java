// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// resource's URI.
package app.util;

public class ResourceUri {
    public final String uri;

    public ResourceUri(String uri) {
        this.uri = uri;
    }
}
