// Part of the document engine that app/layout comes from (library of unknown origin, not served): what a
// document is read into: its kind (1 a chart) and, once read, its root (the package).
package app.layout;

public class ChartTypeResource {
    public final int kind;
    public Object root;

    public ChartTypeResource(int kind) {
        this.kind = kind;
    }
}
