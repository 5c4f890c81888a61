// Part of the document engine that app/layout comes from (library of unknown origin, not served): a part
// of a package: its name, content type and data.
package app.layout;

import app.codec.DecodeBuffer;

public class XmlPackage {
    public final String name;
    public final String contentType;
    public DecodeBuffer data;

    public XmlPackage(String name, String contentType) {
        this.name = name;
        this.contentType = contentType;
    }
}
