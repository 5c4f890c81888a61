// Part of the document engine that app/layout comes from (library of unknown origin, not served): what a
// shape's drawing is rendered from: the drawing shape and the renderer (render context) that draws it.
package app.layout;

public class RenderSource {
    public DrawingShape drawing;
    public Renderer renderContext;

    public RenderSource(DrawingShape drawing, Renderer renderContext) {
        this.drawing = drawing;
        this.renderContext = renderContext;
    }
}
