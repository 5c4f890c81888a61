// Part of the document engine that app/layout comes from (library of unknown origin, not served): gets an
// ODF reader ready for the content: reads the styles of the package's styles.xml, where it has one.
package app.layout;

public class OdfReaderSetup {
    public static void init(OdfReader reader) {
        PackageEntry styles = (PackageEntry) ((OdfPackage) reader.container.root).entries.get("/styles.xml");
        if (styles == null) {
            return;
        }
        reader.xml = new OdfXmlReader(styles.stream);
        OdfReader.expectRoot(reader, "document-styles");
        while (reader.xml.moveToElement(0, "document-styles")) {
            String name = reader.xml.token.localName();
            if (name.equals("styles") || name.equals("automatic-styles")) {
                ChartUtil.readStyles(reader, null);
            } else {
                reader.xml.skip();
            }
        }
    }
}
