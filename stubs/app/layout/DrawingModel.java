// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// drawing shape's layout model: its layout's style options (3: the shape is enabled).
package app.layout;

public class DrawingModel {
    public final Layout layout = new Layout();

    public static class Layout {
        public final Style style = new Style();
    }

    public static class Style {
        public final PropertyBag options = new PropertyBag();
    }
}
