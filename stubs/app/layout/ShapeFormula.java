// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape guide formula: its kind and two operands.
package app.layout;

public class ShapeFormula {
    public int kind;
    public int left;
    public int right;
}
