// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// content of a shape that holds an embedded object: the object's package.
package app.layout;

public class EmbeddedObject extends ElementBase {
    public ObjectPackage objectPackage;

    @Override
    public int getType() {
        return 12;
    }
}
