// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// an XML reader reads (the defaults).
package app.layout;

public class XmlOptions {
}
