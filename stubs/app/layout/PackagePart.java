// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// part of a package: its content type and data.
package app.layout;

public class PackagePart {
    public final String contentType;
    public final byte[] data;

    public PackagePart(String contentType, byte[] data) {
        this.contentType = contentType;
        this.data = data;
    }
}
