package app.layout;

import app.codec.ColorValue;
import app.codec.TextAppender;
import app.codec.ShapeBase;

/**
 * Shape that takes its color from a {@link ShapeContext} and is offset by
 * the context's distance against its direction angle, with an identity
 * matrix and a centered origin.
 */
public final class RotatedOffsetShape extends ShapeBase {

    /** Empty constructor. */
    public RotatedOffsetShape() {}

    public RotatedOffsetShape(ShapeContext src, ShapeSpec shape) {
        mode = 0;
        ColorValue color = src.color.resolve(shape, null);
        TextAppender.append(colors, color);

        // The offset points opposite the direction. Example: angle 0 and distance 5 give dx = -5,
        // dy = 0.
        double dx = Math.cos(Math.toRadians(src.direction.angle)) * -src.distance;
        double dy = Math.sin(Math.toRadians(src.direction.angle)) * -src.distance;
        offsetX.setValue(dx);
        offsetY.setValue(dy);
        m11 = 1;
        m12 = 0;
        m21 = 0;
        m22 = 1;
        // Scaling and rotation happen around the shape's center.
        originX = 0.5;
        originY = 0.5;
        skewX = 0;
        skewY = 0;
    }
}
