// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// content of a shape that shows a package part (an ink drawing, an embedded document): the part.
package app.layout;

public class EmbeddedContent extends ElementBase {
    public PackagePart part;

    @Override
    public int getType() {
        return 11;
    }
}
