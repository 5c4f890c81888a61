// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// html element at the root of an XML tree.
package app.layout;

public class HtmlRoot extends XmlElement {
    public HtmlRoot(String name, int id) {
        super(name, id);
    }
}
