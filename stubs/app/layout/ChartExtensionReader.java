// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads an
// office:chart's calculation settings, which a chart doesn't use.
package app.layout;

public class ChartExtensionReader {
    public static void read(OdfReader reader) {
        reader.xml.skip();
    }
}
