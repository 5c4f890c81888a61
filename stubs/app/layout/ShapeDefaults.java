// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// attribute defaults of the shape types that differ from PropertyTable.DEFAULTS: a picture (type 201) is
// neither filled nor lined.
package app.layout;

public class ShapeDefaults {
    private static final PropertyTable PICTURE = new PropertyTable();

    static {
        PICTURE.put(443, false);
        PICTURE.put(508, false);
    }

    /** The type's defaults (falling back to PropertyTable.DEFAULTS), or null for a type with none of its own. */
    public static PropertyLookup forType(int type) {
        return type == 201 ? PICTURE : null;
    }
}
