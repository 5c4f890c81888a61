// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's shadow settings: its colour, direction (an angle in degrees), distance and flags.
package app.layout;

import app.codec.ColorValue;

public class ShapeContext {
    public ShadowColor color;
    public Direction direction;
    public int distance;
    public int flags;

    public static class ShadowColor {
        public ColorTransform spec;

        /** The colour computed in the shape's scheme, through the extra effect when one is given. */
        public ColorValue resolve(ShapeSpec shape, ColorEffect extra) {
            return new ColorValue(spec.apply(shape.colorContext, extra).value);
        }
    }

    public static class Direction {
        public double angle;
    }
}
