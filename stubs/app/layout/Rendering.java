// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// renderer (a stand-in: it draws nothing here), with the options that it draws with; a shape's graphic (its
// drawing, bounds and document).
package app.layout;

public final class Rendering {
    public static final class Renderer {
        public final DocumentOptions options;
        public final RenderOptions renderOptions;

        public Renderer(DocumentOptions options, RenderOptions renderOptions) {
            this.options = options;
            this.renderOptions = renderOptions;
        }
    }

    // A shape's graphic (kind 12 is a built drawing).
    public static final class ShapeGraphic {
        public final int kind;
        public ShapeNode shape;
        public DocumentHost document;
        public common.Rect bounds;
        public app.codec.RenderResult drawing;

        public ShapeGraphic(ShapeNode shape, DocumentHost document) {
            this(0);
            this.shape = shape;
            this.document = document;
        }

        public ShapeGraphic(int kind) {
            this.kind = kind;
        }
    }
}
