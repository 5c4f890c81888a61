// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's style reference (a DrawingML lnRef, fillRef or effectRef): an index into the theme's
// styles and the colour to use with it.
package app.layout;

public class ShapeStyle extends DeepCopyable implements Cloneable {
    public int index;
    public ColorTransform color;

    @Override
    public ShapeStyle deepCopy() {
        try {
            ShapeStyle copy = (ShapeStyle) clone();
            copy.color = color != null ? color.copy() : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
