// Part of the document engine that app/layout comes from (library of unknown origin, not served): a drawing
// shape as the renderer paints it: the shape that it draws (itself, or the shape that it was made for) with
// its bounds, and its painting settings from its OfficeArt attributes: insets (4143, 4144), outline
// (508 on; the rest in FillSpec), adjust values (327 on) and rotation.
package app.layout;

import app.codec.FloatRect;
import app.codec.ShapeMath;

public class ShapeElement extends DrawingShape {
    public final DrawingShape shape;

    public ShapeElement(DrawingShape shape) {
        this.shape = shape;
    }

    public FloatRect getBounds() {
        return shape.getState().bounds;
    }

    // A shape painted as itself.

    public ShapeElement(ShapeRecord record, byte kind) {
        super(record, kind);
        this.shape = this;
    }

    public int getInsetX() {
        return (Integer) getAttribute(4143);
    }

    public int getInsetY() {
        return (Integer) getAttribute(4144);
    }

    /** Whether the insets leave room inside the shape's coordinate space. */
    public boolean hasBoundedInset() {
        return getInsetX() < (int) getPackedSize() && getInsetY() < getHeightPixels();
    }

    public boolean hasFillSpec() {
        return (Boolean) getAttribute(508);
    }

    /** The outline. */
    public FillSpec getFillSpec() {
        return new FillSpec(this);
    }

    /** The outline's settings. */
    public FillSpec getSpec() {
        return new FillSpec(this);
    }

    /** The adjust value (1 the first); 0 when unset. */
    public int getSpanCount(int index) {
        Object value = getAttribute(326 + index);
        return value != null ? (Integer) value : 0;
    }

    public boolean hasRotation() {
        return getRotationAngle() != 0;
    }

    /** The rectangle's bounds turned with the shape. */
    public FloatRect transformRect(FloatRect rect) {
        return ShapeMath.rotate(rect, (float) getRotationAngle());
    }

    /** The shape's turn when its fill turns with it (445), else 0. */
    public float getGradientAngle() {
        return Boolean.TRUE.equals(getAttribute(445)) ? (float) getRotationAngle() : 0;
    }
}
