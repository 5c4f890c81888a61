// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// axis' scale: orientation (0 max to min, 1 min to max) and bounds.
package app.layout;

public class AxisScaling {
    public int orientation = 1;
    public AxisBound minimum;
    public AxisBound maximum;
}
