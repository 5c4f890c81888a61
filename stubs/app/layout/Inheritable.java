// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// attribute that can take its values from a style until it is changed.
package app.layout;

public interface Inheritable {
    Inheritable copyAttribute();

    boolean isInheritedAttribute();
}
