// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node of an XML element tree: the element that holds it.
package app.layout;

public abstract class Node {
    public XmlElement parent;
}
