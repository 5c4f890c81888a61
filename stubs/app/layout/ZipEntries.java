// Part of the document engine that app/layout comes from (library of unknown origin, not served): lays a
// chart document out: one page a chart.
package app.layout;

public class ZipEntries {
    public static ZipEntry layout(WordDocument document, ElementNamer namer) {
        ZipEntry entry = new ZipEntry();
        for (int i = 0; i < document.charts.size(); i++) {
            entry.pages.put(false, document.charts.get(i), i);
        }
        entry.target = new RenderTarget(document);
        return entry;
    }
}
