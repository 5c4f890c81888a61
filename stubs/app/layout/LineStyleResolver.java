// Part of the document engine that app/layout comes from (library of unknown origin, not served): gives
// the line style that a shape's own line format falls back to: the theme's line set here, else the
// defaults.
package app.layout;

public class LineStyleResolver {
    public LineFormat lineStyle;

    public LineFormat resolveLineFormat(RenderContext context) {
        return lineStyle != null ? lineStyle : new LineFormat();
    }
}
