// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// root of an XML tree that holds a fragment.
package app.layout;

public class FragmentRoot extends XmlElement {
    public FragmentRoot(String name, int id) {
        super(name, id);
    }
}
