// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// node where a field begins, that the field's marks are anchored to, and the field's document.
package app.layout;

public class FieldAnchor extends DocNode {
    // The document of the field.
    public Object document;
}
