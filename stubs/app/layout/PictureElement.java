// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// picture (element type 2) and its properties.
package app.layout;

public class PictureElement extends ElementBase {
    public PictureProps props = new PictureProps();

    @Override
    public int getType() {
        return 2;
    }
}
