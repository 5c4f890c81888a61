// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element of an XML tree: its name, id, attributes and children.
package app.layout;

public class XmlElement extends Node {
    public final String name;
    public final int id;
    public AttributeList attributes = new AttributeList();
    public final XmlChildList children = new XmlChildList(this);

    public XmlElement(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
