// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// drawing shape: its state (bounds, geometry, fill), the scale it is drawn at and its layer's offset.
package app.layout;

public class DrawingShape {
    private final ShapeState state = new ShapeState();
    public float scale = 1;
    public int layerOffset;

    public ShapeState getState() {
        return state;
    }
}
