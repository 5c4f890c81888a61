// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// renderer (a stand-in: it draws nothing here), with the options that it draws with.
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
}
