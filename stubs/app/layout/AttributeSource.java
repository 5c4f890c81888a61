// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// document node's formatting attributes by attribute number.
package app.layout;

import java.util.HashMap;

public class AttributeSource {
    final HashMap<Integer, Object> attributes = new HashMap<>();
}
