// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// attributes of a shape, which owns its fills.
package app.layout;

public class ShapePropertySet extends PropertyStore implements PropertyOwner {
}
