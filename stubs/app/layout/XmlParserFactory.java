// Part of the document engine that app/layout comes from (library of unknown origin, not served): makes a
// parser for a package part.
package app.layout;

public class XmlParserFactory {
    public static XmlParser create(XmlPackage part) {
        XmlParser parser = new XmlParser();
        parser.reader = new XmlChartReader(part.data, new XmlOptions());
        return parser;
    }
}
