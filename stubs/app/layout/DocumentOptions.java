// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// options a document is laid out and drawn with: its layout options, how it is displayed, and
// gridCompat (text in a document grid aligned as in older Word versions).
package app.layout;

public class DocumentOptions extends LayoutOptions {
    public RenderOptions display = new RenderOptions();
    public boolean gridCompat;
}
