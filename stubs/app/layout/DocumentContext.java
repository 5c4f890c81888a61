// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// state of an OpenDocument text export: the writer, and where the text being written stands.
package app.layout;

public class DocumentContext {
    public OdfXmlWriter writer;
    public boolean skipText;
    public boolean inSpan;
    public boolean spanStyled;
    public Object container;

    // The line layout's document (TextSpan, FormTextField): its options, settings and renderer.
    public DocumentOptions options = new DocumentOptions();
    public DocumentOptions settings = new DocumentOptions();
    public Rendering.Renderer renderer;

    public DocumentOptions getSettings() {
        return settings;
    }

    public SpanIterator createIterator() {
        return new SpanIterator();
    }

    // The encoding that its resources are read in.
    public Object encoding;
}
