package app.layout;

import app.codec.DataUtils;
import app.codec.FloatRect;
import app.codec.GeometryMath;
import app.codec.Matrix;
import app.codec.PathBuilder;
import app.codec.PathData;
import app.codec.PathFill;
import app.codec.PathParser;
import app.codec.PathSegment;
import app.codec.Preconditions;
import app.codec.ShapeResult;
import app.codec.TextAppender;

/**
 * Path-based shape geometry. {@link #mode} selects the path: 0 uses the
 * shape's own path (or a circle when it has none), 1 a circle around the
 * shape bounds' center through their corner, 2 the shape bounds as a
 * rectangle. The fill-to-rect settings give the fill center.
 */
public final class PathGeometry implements ShapeGeometry {

    public int mode;

    public ShapeSettings geometry;

    @Override
    public final ShapeGeometry copy() {
        PathGeometry copy = new PathGeometry();
        copy.mode = mode;
        // getGeometry creates missing settings, so the copy always gets a settings object.
        copy.geometry = getGeometry().copy();
        return copy;
    }

    @Override
    public final boolean isValid() { return true; }

    /**
     * Builds the fill path for the shape. For modes 1 and 2 the path is
     * mapped from the shape bounds onto {@code renderRect}. The shape's
     * rotation is applied unless it is locked and {@code hasBrushFill} is
     * not set.
     */
    @Override
    public final ShapeResult createPath(FloatRect renderRect, ShapeState ctx, boolean hasBrushFill) {
        FloatRect rect = ctx.bounds;

        // The fill-to-rect settings applied to the bounds give the fill center, packed into a
        // long.
        FloatRect hint = getGeometry().applyTo(rect);
        float centerX = hint.width / 2.0f + hint.x;
        long center = GeometryMath.centerPoint(hint.height, 2.0f, hint.y, centerX);
        PathData path;

        switch (mode) {
            case 0: {
                PathData custom = ctx.customPath;
                if (custom == null) {
                    path = buildArcPath(ctx);
                } else {
                    path = custom.copy();
                }
                break;
            }
            case 1:
                path = buildArcPath(ctx);
                break;
            case 2:
                path = new PathData();
                TextAppender.append(path.figure.builders, PathBuilder.fromRect(ctx.bounds));
                break;
            default:
                // An unknown mode throws before any path is built.
                throw new IllegalArgumentException();
        }

        // Mode 0 is not mapped and stays in the custom path's own coordinates.
        if (mode != 0) {
            // map the path from the shape bounds onto the render rectangle
            FloatRect source = ctx.bounds;
            Matrix toRender = new Matrix();
            toRender.translate(-source.x, -source.y, 1);
            // A zero or negative source size falls back to scale 1, which avoids dividing by zero.
            // Example: bounds 100 wide mapped to 200 wide scales by 2.
            float scaleX = source.width > 0.0f ? renderRect.width / source.width : 1.0f;
            toRender.scale(scaleX, source.height > 0.0f ? renderRect.height / source.height : 1.0f, 1);
            // The steps move the bounds' corner to the origin, scale to the render size, then
            // shift to the render rectangle's corner.
            toRender.translate(renderRect.x, renderRect.y, 1);
            path.transform(toRender);
        }

        PathFill pathFill = new PathFill(path.figure, center);
        // A locked rotation without a brush fill leaves the path unrotated.
        if (ctx.rotationLocked && !hasBrushFill) {
            return pathFill;
        }
        Matrix rotation = new Matrix();
        // 57.2957... is 180/π, which turns radians into degrees. Example: 0.5 rad is about 28.65°.
        rotation.rotateAt(ctx.rotationCenter, (float) (ctx.rotation * 57.29577951308232));
        pathFill.transform = rotation;
        return pathFill;
    }

    /** Circle centered on the shape bounds and passing through their
     *  top-left corner. */
    public static PathData buildArcPath(ShapeState ctx) {
        PathBuilder builder = new PathBuilder(0);
        FloatRect rect = ctx.bounds;
        float centerX = rect.width / 2.0f + rect.x;
        long center = GeometryMath.centerPoint(rect.height, 2.0f, rect.y, centerX);
        // The low 32 bits of the packed point hold the bits of the x float.
        float cx = Float.intBitsToFloat((int) center);
        float cy = DataUtils.highFloat(center);
        float dx = rect.x - cx;
        float dy = rect.y - cy;
        // Example: bounds (0, 0, 4, 2) give center (2, 1) and r = √5 ≈ 2.236, so the circle passes
        // through all four corners.
        float r = (float) Math.sqrt(dy * dy + dx * dx);
        float diameter = r * 2.0f;
        builder.addSegment(new PathSegment(new FloatRect(cx - r, cy - r, diameter, diameter)));
        PathData data = new PathData();
        TextAppender.append(data.figure.builders, builder);
        return data;
    }

    @Override
    public final void updateBounds(ShapeState ctx) {
        // Without a custom path the bounds are left unchanged.
        if (ctx.customPath == null) return;
        ctx.bounds = new PathParser(false, false).measureBounds(ctx.customPath);
    }

    @Override
    public final void write(XmlWriter out, boolean wordStyle) {
        String tag = wordStyle ? "w14:path" : "a:path";
        out.startElement(tag);
        // In Word style the element and the attribute are both "w14:path". Otherwise the element
        // is "a:path" and the attribute is "path".
        tag = wordStyle ? "w14:path" : "path";
        out.writeAttribute(tag, Formatters.PATH_TYPE.toName(mode, ""));
        out.writeRelativeRect(getGeometry(), wordStyle ? "w14" : "a",
                                          "fillToRect", false);
        out.endElement(false);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!Preconditions.sameClass(this, other)) return false;
        PathGeometry o = (PathGeometry) other;
        return o.mode == mode
                && DataUtils.objectsEqual(o.getGeometry(), getGeometry());
    }

    @Override
    public final int hashCode() {
        // getGeometry never returns null, so the hash always includes the settings.
        return mode ^ getGeometry().hashCode();
    }

    public final ShapeSettings getGeometry() {
        if (geometry == null) {
            geometry = new ShapeSettings();
        }
        return geometry;
    }
}
