// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// axis of a chart. Types: 0 category, 1 value, 2 series, 3 date. Properties: 0 deleted, 5 crosses (0 auto,
// 1 max, 2 min, 3 at 6), 6 crosses at, 16 and 17 major and minor tick marks (0 cross, 1 in, 2 out,
// 3 none), 18 and 19 major and minor gridlines, 21 number format, 24 tick labels (2 next to, 3 none).
package app.layout;

public class AxisNode extends ChartNode {
    private final int id;
    private final int type;
    public PlotArea plotArea;
    public ChartElement chart;
    public ChartModel title;
    public NumberFormatHolder numberFormatHolder;
    private final AxisUnit majorUnit = new AxisUnit();
    private final AxisUnit minorUnit = new AxisUnit();
    private final AxisScaling scaling = new AxisScaling();

    public AxisNode(int id, int type) {
        super(7);
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public boolean isDateAxis() {
        return type == 3;
    }

    public void setDeleted(boolean deleted) {
        properties.set(0, deleted);
    }

    public void setCrosses(int crosses) {
        properties.set(5, crosses);
    }

    public NumberFormatNode getNumberFormat() {
        return (NumberFormatNode) properties.get(21);
    }

    public AxisUnit getMajorUnit() {
        return majorUnit;
    }

    public AxisUnit getMinorUnit() {
        return minorUnit;
    }

    public AxisScaling getScaling() {
        return scaling;
    }
}
