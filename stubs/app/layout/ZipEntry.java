// Part of the document engine that app/layout comes from (library of unknown origin, not served): a laid-out
// document: its pages (its charts, one a page) and what renders them.
package app.layout;

public class ZipEntry {
    public final ChartSource pages = new ChartSource(0);
    public RenderTarget target;
}
