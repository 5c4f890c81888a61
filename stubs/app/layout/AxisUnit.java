// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// axis' major or minor unit.
package app.layout;

public class AxisUnit {
    public double value = Double.NaN;
    public boolean auto = true;
    public boolean locked;
}
