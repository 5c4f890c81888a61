// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// XML element's attributes (StyleAttr, and StyleRef as its "style"); null items when it has none.
package app.layout;

import java.util.ArrayList;

public class AttributeList {
    public ArrayList<Object> items;

    public void add(Object attribute) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(attribute);
    }

    /** Drops the attributes of that name. */
    public void remove(String name) {
        if (items != null) {
            items.removeIf(item -> name.equals(item instanceof StyleRef ? "style" : ((StyleAttr) item).name));
        }
    }
}
