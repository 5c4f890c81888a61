// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// state of an OpenDocument text export: the writer, and where the text being written stands.
package app.layout;

public class DocumentContext {
    public OdfXmlWriter writer;
    public boolean skipText;
    public boolean inSpan;
    public boolean spanStyled;
    public Object container;
}
