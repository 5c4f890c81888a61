// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// group drawing, placed by its matrix (a shape's drawing, moved to its bounds' origin).
package common;

public class GroupDrawing extends CompositeDrawing {
    public Matrix transform;
}
