// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// style's text properties (fo:font-size, fo:color, ...) by attribute name.
package app.layout;

import java.util.HashMap;

public class CategoryData extends HashMap<String, String> {
    public int getCount() {
        return size();
    }
}
