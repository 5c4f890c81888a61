// Part of the document engine that app/layout comes from (library of unknown origin, not served): a chart's
// options: its properties (2 vary colours by point) and 3-D view.
package app.layout;

public class ChartOptions {
    public final ChartStyle properties = new ChartStyle();
    public final View3D view3D = new View3D();

    /** Whether the colours vary by point. */
    public boolean isEnabled() {
        return Boolean.TRUE.equals(properties.get(2));
    }
}
