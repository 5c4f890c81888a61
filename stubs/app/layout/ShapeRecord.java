// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// record that a shape is read from: its document, its id (the layout id) and the hook that adjusts the
// properties of a picture made for it.
package app.layout;

public class ShapeRecord {
    public final DocumentHost document;
    private final int layoutId;
    public ShapeHook hook;

    public ShapeRecord(DocumentHost document, int layoutId) {
        this.document = document;
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
