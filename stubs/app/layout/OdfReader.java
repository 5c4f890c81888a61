// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads an
// ODF package: opens it into the document that it is given, and keeps its styles, its XML reader and the
// warnings that it gives on what it doesn't read.
package app.layout;

import app.model.ShapeStore;
import java.io.InputStream;
import java.util.List;

public class OdfReader {
    public final ChartTypeResource container;
    public final ShapeStore styles = new ShapeStore();
    public OdfXmlReader xml;
    private final List<String> warnings;

    public OdfReader(InputStream in, List<String> warnings, ChartTypeResource document) {
        this.warnings = warnings;
        container = document;
        container.root = new OdfPackage(in);
    }

    /** Checks that the reader stands on the root element of that name. */
    public static void expectRoot(OdfReader reader, String name) {
        if (!name.equals(reader.xml.token.localName())) {
            throw new IllegalStateException("Expected the root element " + name + ", found "
                    + reader.xml.token.localName());
        }
    }

    public void reportUnknownAttribute(String element, String attribute) {
        warn("Unknown attribute " + attribute + " of " + element);
    }

    /** Warns of what isn't read: an element (passed over) or an attribute of the element. */
    public void reportUnsupported(int source, String element, boolean isElement) {
        String name = xml.token.localName();
        if (isElement) {
            xml.skip();
        }
        warn("Not supported: " + (isElement ? "element " : "attribute ") + name + " in " + element);
    }

    private void warn(String message) {
        if (warnings != null) {
            warnings.add(message);
        }
    }
}
