// Part of the carried XML library's StAX-to-DOM builder (DataUtils.parseToDom): an attribute or namespace declaration
// read from the stream, to be set on its DOM element.
package app.codec;

import java.util.Comparator;

public class XmlAttribute {
    /** By qualified name, so that an element's attributes are set in the same order whatever the source's. */
    public static final Comparator<XmlAttribute> COMPARATOR = (a, b) -> a.qualifiedName.compareTo(b.qualifiedName);

    public final String namespaceUri;
    public final String qualifiedName;
    public final String value;
    public final boolean hasNamespace;

    public XmlAttribute(String namespaceUri, String qualifiedName, String value) {
        this.namespaceUri = namespaceUri;
        this.qualifiedName = qualifiedName;
        this.value = value;
        this.hasNamespace = namespaceUri != null && namespaceUri.length() > 0;
    }
}
