// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// picture (element type 2), its properties and its own (empty) non-visual properties.
package app.layout;

public class PictureElement extends ElementBase {
    public PictureProps props = new PictureProps();

    public PictureElement() {
        this.textProps = new ElementProps();
    }

    @Override
    public int getType() {
        return 2;
    }
}
