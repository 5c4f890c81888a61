// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads
// formatting attributes; one that is not set reads as 0 or false.
package app.layout;

public class AttributeReader {
    public static Object getValue(AttributeSource source, int attribute) {
        Object value = source.attributes.get(attribute);
        return value != null ? value : 0;
    }

    /** true for Boolean.TRUE, ToggleValue.on and a non-zero number. */
    public static boolean getBoolean(AttributeSource source, int attribute) {
        Object value = getValue(source, attribute);
        return value instanceof Number ? ((Number) value).intValue() != 0
                : Boolean.TRUE.equals(value) || value == ToggleValue.on;
    }
}
