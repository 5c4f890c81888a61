// Part of the document engine that app/layout comes from (library of unknown origin, not served): makes the
// brushes of a shape's fill and outline from its colours (ARGB, the alpha scaled by the opacity).
package app.layout;

import app.codec.ColorCodec;
import app.codec.ColorValue;
import app.codec.FillBrush;
import app.codec.FloatRect;
import app.codec.GradientFill;
import app.codec.PatternFill;
import app.codec.SolidFill;
import app.codec.Transform;

public class PaintFactory {
    private static int argb(ColorValue color, double opacity) {
        int argb = ColorCodec.toArgb(color);
        return (int) Math.round((argb >>> 24) * opacity) << 24 | argb & 0xFFFFFF;
    }

    public static SolidFill createSolid(ColorValue color, double opacity) {
        return new SolidFill(argb(color, opacity));
    }

    /** A two-colour pattern of the picture; solid in the first colour without one. */
    public static FillBrush createBrush(byte[] pattern, ColorValue fore, ColorValue back, float opacity) {
        if (pattern == null) {
            return createSolid(fore, opacity);
        }
        PatternFill fill = new PatternFill(pattern, 0);
        fill.colors = new int[] {argb(fore, opacity), argb(back, opacity)};
        fill.alpha = opacity;
        return fill;
    }

    /** A shade from the fill's colour at the edges to its second colour at the centre of the size (packed). */
    public static FillBrush createFill(ShapeElement element, long size) {
        GradientFill fill = new GradientFill(new FloatRect(0, 0, Float.intBitsToFloat((int) size), app.codec.DataUtils.highFloat(size)));
        fill.mode = 2;
        applyPath(element, fill);
        return fill;
    }

    /** Gives the brush the fill's two colours. */
    public static void applyPath(ShapeElement element, FillBrush brush) {
        Fill fill = element.getFillNode();
        brush.colors = new int[] {argb(fill.getColor(), fill.getOpacity()), argb(fill.getMode(), fill.getOpacity())};
    }

    /** Puts the turned gradient at the rectangle's corner. */
    public static void applyRotation(Transform transform, float degrees, FloatRect rect) {
        transform.translateOrdered(rect.x, rect.y, 1);
    }

    /** Puts the pattern under the placement's content transform, so that it moves with the shape. */
    public static void applyShadow(PatternFill fill, PlacementInfo placement) {
        if (placement != null) {
            fill.getTransform().concat(placement.contentTransform);
        }
    }

    public static boolean isTransparent(Fill fill) {
        return fill.getOpacity() <= 0;
    }
}
