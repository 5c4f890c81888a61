// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's adjust value range: its kind, index, minimum, maximum and step.
package app.layout;

public class ShapeAdjust {
    public int kind;
    public int index;
    public short minimum;
    public short maximum;
    public short step;
}
