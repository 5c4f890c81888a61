// Part of the document engine that app/layout comes from (library of unknown origin, not served): draws
// a shape's content (a stand-in of the renderer: the content is drawn as its shape's frame).
package app.layout;

import app.codec.RenderResult;

public class ContentRenderer {
    public static RenderResult render(RenderSource source) {
        return ShapeRenderer.render(source);
    }
}
