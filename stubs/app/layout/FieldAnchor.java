// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// node where a field begins, that the field's marks are anchored to.
package app.layout;

public class FieldAnchor extends DocNode {
}
