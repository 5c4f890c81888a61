// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// the renderer draws a shape with.
package app.layout;

public class RenderContext {
    public LineStyleResolver styleResolver = new LineStyleResolver();
}
