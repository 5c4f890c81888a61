// Part of the document engine that app/layout comes from (library of unknown origin, not served): a layer
// that the renderer draws a shape in: its outline (geometry), the stroke along it and the fill inside it.
package app.codec;

public class RenderInfo {
    public OutlinePaint geometry;
    public LineBrush stroke;
    public FillBrush fill;
}
