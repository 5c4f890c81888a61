/*
 * Turns the ShapeElement held by a RenderContext into a placement, an outline path and lazily
 * built paints for drawing. The constructor does all the geometry in one pass. It picks the packed
 * size (a set context frame wins) and derives fit mode and aspect factors. It then composes the
 * placement transform and a parallel content transform, and records the pixel offset between a
 * canvas mapping and the local one. Last it fills DrawParams with ops and points by shape type and
 * hands element, layout and draw params to a Renderer. The getters cache their results in fields,
 * and getLayer calls the stroke and fill getters while getOutlinePaint goes through getLayer.
 * reset clears the outline paint, offset, ready flag and fill reference but leaves the layer,
 * stroke and fill caches in place.
 */
package app.layout;

import app.codec.DataUtils;
import app.codec.FillBrush;
import app.codec.FillRef;
import app.codec.FloatRect;
import app.codec.GradientFill;
import app.codec.ImageFill;
import app.codec.LineBrush;
import app.codec.OutlinePaint;
import app.codec.PatternFill;
import app.codec.Preconditions;
import app.codec.RenderInfo;
import app.codec.Rounding;
import app.codec.ShapeMath;
import app.codec.SolidFill;
import app.codec.TextAppender;
import app.codec.Transform;
import common.ImageInfo;

/**
 * Prepares a {@link ShapeElement} for rendering.
 *
 * <p>Builds a {@link PlacementInfo} placement holder and the outline path in {@link DrawParams}
 * from a {@link LayoutInput}, and lazily computes the outline, stroke and fill paints.</p>
 */

public final class ElementPainter {

    public long offset = 0L;
    /**
     * Set on the first getStrokeStyle call that finds a fill spec, to the context's minimum width
     * floored at 0.14, and then used as the stroke width; null means not yet computed.
     */
    public Float minWidth;

    public final RenderContext context;
    /**
     * Built by the constructor; its element, origin, margin and transform are later read by
     * getFillPaint to place image pattern fills.
     */
    public final PlacementInfo layout;
    public final ShapeElement element;

    /**
     * Created on the first getLayer call and registered with the cache; it carries the renderer's
     * geometry plus the stroke and fill paints.
     */
    public RenderInfo layer;
    public RenderCache cache;
    /**
     * Cached fill paint; an ImageFill held here is never reused, because getFillPaint rebuilds
     * whenever it finds one.
     */
    public FillBrush fillPaint;
    public OutlinePaint strokeStyle;
    /**
     * Cache for getStrokeStyle; stays null when the element has no fill spec, so that method
     * recomputes on every call in that case.
     */
    public LineBrush strokeStyleCache;
    public boolean ready;
    public FillRef fillRef;
    public Renderer renderer;
    public ClipFlags clipFlags;

    public final DrawParams drawParams;

    /**
     * When true, image pattern fills in getFillPaint are created with mode 0 and passed to
     * PaintFactory.applyShadow instead of getting a computed scale, rotate and translate
     * transform.
     */
    public boolean clipped;

    /**
     * Creates a paint context for the given render context.
     *
     * @param ctx   the render context describing the element and device setup
     * @param input the layout input providing transforms and geometry hints
     */
    public ElementPainter(RenderContext ctx, LayoutInput input) {
        this.context = ctx;

        // The context's shape must be a ShapeElement; any other type throws ClassCastException
        // here.
        this.element = (ShapeElement) context.shape;

        // Packed longs hold two floats: the low 32 bits are the x or width float, read with
        // Float.intBitsToFloat, and the other half is read with DataUtils.highFloat. A set context
        // frame replaces both the packed size and the reference box size.
        long pack = context.shape.getPackedDimensions();
        long refBox = context.shape.getAlignedBounds().getSize();

        if (!Preconditions.isUnset(context.frame)) {
            pack = context.frame;
            refBox = context.getFrameSize();
        }

        // Every packed field starts at zero so the placement has defined values before the steps
        // below assign them.
        this.layout = new PlacementInfo();
        this.layout.origin = 0L;
        this.layout.pixelOffset = 0L;
        this.layout.extent = 0L;
        this.layout.scaleBits = 0L;
        this.layout.element = element;

        // Falls back to the element's own packed dimensions when the chosen pack is unset.
        long origin = Preconditions.isUnset(pack) ? element.getPackedDimensions() : pack;

        this.layout.origin = origin;
        Transform transform = input.transform;

        long originBits = PlacementInfo.computeOriginBits(element, input.originX, input.originY);
        float originX = Float.intBitsToFloat((int) originBits);
        float originY = DataUtils.highFloat(originBits);
        layout.originX = originX;
        layout.originY = originY;
        layout.margin = input.margin;
        layout.fitMode = 0;
        layout.fitAmount = 0f;
        layout.transform = null;
        layout.insetX = element.getInsetX();
        layout.insetY = element.getInsetY();

        long maskBits = origin;
        // maskBits starts as origin and is shrunk only when attribute 1984 or 1985 holds a nonzero
        // Integer and the element has a bounded inset. Example: origin 200x100, box 40x30, only
        // 1984 nonzero gives dx 40, dy 0 and maskBits 160x100.
        if ((element.attributes.get(1984) != null || element.attributes.get(1985) != null) && element.hasBoundedInset()) {
            FloatRect box = GeometryUtils.toFloatRect(GeometryUtils.computeBoundsOf(element, false));
            float dx = ((element.attributes.get(1984) == null) ? 0.0F : (((Integer) element.attributes.get(1984)).intValue() == 0) ? 0.0F : box.width);
            float dy = ((element.attributes.get(1985) == null) ? 0.0F : (((Integer) element.attributes.get(1985)).intValue() == 0) ? 0.0F : box.height);
            if (dx != 0.0F || dy != 0.0F) {
                float remainingX = Float.intBitsToFloat((int) origin);
                float remainingY = DataUtils.highFloat(origin);
                maskBits = DataUtils.packFloats(remainingX - dx, remainingY - dy);
            }
        }

        int frameX = element.getFrameX();
        int frameY = element.getFrameY();
        int overlayWidth = (int) element.getPackedSize();
        int availableHeight = element.getHeightPixels();
        // The half sizes start at half the packed pixel size and are the centre about which both
        // transforms scale and rotate.
        float halfWidth = overlayWidth * 0.5f;
        float halfHeight = availableHeight * 0.5f;

        // Each factor is the origin size divided by the packed pixel size on that axis; the render
        // and overlay factors use the mask-adjusted size instead. Example: origin 200x100 over
        // 100x100 pixels gives elementAspect 2 and constraintAspect 1.
        float elementAspect = Float.intBitsToFloat((int) origin) / overlayWidth;
        float constraintAspect = DataUtils.highFloat(origin) / availableHeight;
        float angle = (float) element.getRotationAngle();
        float renderAspect = Float.intBitsToFloat((int) maskBits) / overlayWidth;
        float overlayAspect = DataUtils.highFloat(maskBits) / availableHeight;
        // With any inset, the axis whose factor is larger is padded so that both axes end up
        // sharing the smaller factor. Example: factors 2 and 1 with width 100 give fitMode 1,
        // fitAmount (2/1 - 1) * 100 = 100, halfWidth 50 becomes 100, and all four factors become
        // 1. Equal factors take fitMode 2 with fitAmount 0.
        if (layout.insetX != 0 || layout.insetY != 0) {
            if (elementAspect > constraintAspect) {
                layout.fitMode = 1;
                layout.fitAmount = (elementAspect / constraintAspect - 1) * overlayWidth;
                halfWidth += layout.fitAmount * 0.5f;
            } else {
                layout.fitMode = 2;
                layout.fitAmount = (constraintAspect / elementAspect - 1) * availableHeight;
                halfHeight += layout.fitAmount * 0.5f;
            }
            float minAspect = Math.min(elementAspect, constraintAspect);
            overlayAspect = minAspect;
            renderAspect = minAspect;
            constraintAspect = minAspect;
            elementAspect = minAspect;
        }

        layout.transform = new Transform();
        // Moving the frame corner and then the half size to the origin puts the shape centre at
        // zero before any scale, rotation or flip.
        layout.transform.translateOrdered(-frameX, -frameY, 1);
        layout.transform.translateOrdered(-halfWidth, -halfHeight, 1);

        float insetScaleX = 0.0f;
        float insetScaleY = 0.0f;

        // For each axis whose attribute 1984 or 1985 is a nonzero Integer, the factor is (fill
        // scale / origin size) squared, and that axis is scaled by one minus it. Example: scale 20
        // and origin width 200 give 0.1 squared = 0.01, so x is scaled by 0.99.
        if (element.hasFillSpec() && element.getFillSpec() != null) {
            double scale = element.getFillSpec().getScale();
            if (element.attributes.get(1984) != null && (((Integer) element.attributes.get(1984)).intValue() != 0)) {
                insetScaleX = (float) Math.pow(scale / Float.intBitsToFloat((int) origin), 2);
            }
            if (element.attributes.get(1985) != null && (((Integer) element.attributes.get(1985)).intValue() != 0)) {
                insetScaleY = (float) Math.pow(scale / DataUtils.highFloat(origin), 2);
            }

            if (insetScaleX != 0.0f || insetScaleY != 0.0f) {
                layout.transform.scale(1 - insetScaleX, 1 - insetScaleY, 1);
            }
        }

        // The main transform scales by aspect times origin fraction; the content transform uses
        // the mask-adjusted aspects, so the two differ only when maskBits was shrunk and no inset
        // equalised them.
        float mirrorW = elementAspect * originX;
        float mirrorH = constraintAspect * originY;
        float mirrorWInv = renderAspect * originX;
        float mirrorHInv = overlayAspect * originY;

        // The content transform shares the translation so far but scales by the inset-adjusted aspect.
        layout.contentTransform = layout.transform.copy();
        layout.transform.scale(mirrorW, mirrorH, 1);
        layout.contentTransform.scale(mirrorWInv, mirrorHInv, 1);
        // The main transform rotates by the angle now and by the margin only after the flip, while
        // the content transform gets a single rotation of toPixels(angle + margin) before its
        // flip.
        layout.transform.rotate(angle, 1);
        layout.contentTransform.rotate(PlacementInfo.toPixels(angle + layout.margin), 1);

        PlacementInfo.applyTransform(element.getFlip(), layout.transform);
        PlacementInfo.applyTransform(element.getFlip(), layout.contentTransform);

        layout.transform.rotate(layout.margin, 1);

        // The parent's shape transform is applied only when the parent is a ShapeNode (null is
        // passed otherwise), and only to the main transform.
        LayoutTarget parent = element.getParentShapeNode();
        PlacementInfo.applyShapeTransform(parent instanceof ShapeNode ? (ShapeNode) parent : null, layout.transform);

        // Translating back by the half size times each scale factor returns the centre to its
        // scaled position, undoing the earlier centring.
        layout.transform.translateOrdered(mirrorW * halfWidth, mirrorH * halfHeight, 1);
        layout.contentTransform.translateOrdered(mirrorWInv * halfWidth, mirrorHInv * halfHeight, 1);

        FloatRect bounds = GeometryUtils.toFloatRect(GeometryUtils.computeBoundsOf(element, false));
        // For axes whose attribute is a nonzero Integer, a negative bounds corner is shifted back
        // to zero. Example: bounds.x -12 gives shiftX 12, while bounds.x 5 gives 0.
        float shiftX = (element.attributes.get(1984) == null) ? 0.0F : (((Integer) element.attributes.get(1984)).intValue() == 0) ? 0.0F : (bounds.x < 0.0F) ? -bounds.x : 0.0F;
        float shiftY = (element.attributes.get(1985) == null) ? 0.0F : (((Integer) element.attributes.get(1985)).intValue() == 0) ? 0.0F : (bounds.y < 0.0F) ? -bounds.y : 0.0F;
        layout.contentTransform.translateOrdered(shiftX, shiftY, 1);

        // The pixel offset is the gap between where the shape centre lands through the canvas
        // mapping and through the layout transform. The canvas mapping applies the frame shift,
        // the aspect scale, the element's left/top when it is not top level, and then the input
        // transform. Example: canvas gives (130, 80) and local gives (100, 60), so pixelOffset is
        // (30, 20).
        long[] controlPoints = {DataUtils.packFloats(halfWidth, halfHeight)};
        Transform canvasTransform = new Transform();
        canvasTransform.translateOrdered(-(float) frameX, -(float) frameY, 1);
        canvasTransform.scale(elementAspect, constraintAspect, 1);
        if (!element.isTopLevel()) {
            canvasTransform.translateOrdered((float) element.getLeft(), (float) element.getTop(), 1);
        }
        canvasTransform.multiply(1, transform);
        canvasTransform.apply(controlPoints, 1);

        long[] localPoints = {DataUtils.packFloats(halfWidth, halfHeight)};
        layout.transform.apply(localPoints, 1);

        float deltaX = Float.intBitsToFloat((int) controlPoints[0]) - Float.intBitsToFloat((int) localPoints[0]);
        float deltaY = DataUtils.highFloat(controlPoints[0]) - DataUtils.highFloat(localPoints[0]);
        layout.pixelOffset = DataUtils.packFloats(deltaX, deltaY);

        // scaleBits is the origin size times the origin fractions on each axis.
        layout.scaleBits = DataUtils.packFloats(Float.intBitsToFloat((int) origin) * originX, DataUtils.highFloat(origin) * originY);

        float packedMaskWidth = (int) element.getPackedSize();
        float packedMaskHeight = element.getHeightPixels();
        // Without insets the extent is the packed pixel size. With insets it is scaleBits divided
        // by getExtentBits on each axis, so getExtentBits is read only after scaleBits is set.
        if (layout.insetX != 0 || layout.insetY != 0) {
            long reference = layout.getExtentBits();
            long scaleVec = layout.scaleBits;
            packedMaskWidth = Float.intBitsToFloat((int) scaleVec) / Float.intBitsToFloat((int) reference);
            packedMaskHeight = DataUtils.highFloat(scaleVec) / DataUtils.highFloat(reference);
        }
        layout.extent = DataUtils.packFloats(packedMaskWidth, packedMaskHeight);

        this.cache = new RenderCache();

        // Path indices come from the extent. With any inset, a second set from the rounded packed
        // size is used for the draw space, while the point resolution below still uses the first
        // set. Attribute 325 is read as a PathPoint array.
        int[] pathIndices = ElementUtils.resolveIndices(this.element, this.layout.extent);
        int[] roundedIndices = (this.element.getInsetX() == 0 && this.element.getInsetY() == 0)
                ? pathIndices
                : ElementUtils.resolveIndices(this.element, Rounding.round(this.element.getPackedSize()));
        long[] resolvedPoints = ElementUtils.resolveLongs((PathPoint[]) this.element.getAttribute(325), pathIndices);

        this.drawParams = new DrawParams();
        drawParams.space = FloatRect.EMPTY;
        drawParams.width = refBox;
        drawParams.height = pack;

        ClipFlags[] clipMasks = null;
        // Clip flags are built only when the element has an inset and at least one region. A flag
        // is true when that coordinate is bounded and exceeds the inset limit; for example, insetX
        // 10 and a bounded x of 15 make start true.
        if (element.getInsetX() != 0 || element.getInsetY() != 0) {
            PathPoint[] regions = (PathPoint[]) element.getAttribute(325);
            if (regions.length != 0) {
                clipMasks = new ClipFlags[regions.length];
                int insetXLimit = element.getInsetX();
                int insetYLimit = element.getInsetY();
                for (int k = 0; k < regions.length; k++) {
                    PathPoint region = regions[k];
                    boolean start = !region.x.unbounded && region.x.value > insetXLimit;
                    boolean end = !region.y.unbounded && region.y.value > insetYLimit;
                    clipMasks[k] = new ClipFlags(start, end);
                }
            }
        }
        drawParams.clip = clipMasks;
        // The draw space comes from the merged indices; the ellipse case below overwrites it.
        drawParams.space = ElementUtils.mergeIndices(element, roundedIndices);
        switch (element.getShapeType()) {
            case 1:
                ElementUtils.applyDefaultPath(element.getPackedSize(), drawParams);
                break;
            case 2: {
                long boxDim = element.getPackedSize();
                int segments = element.getSpanCount(1);
                // A span count of zero or less falls back to the default path.
                if (segments <= 0) {
                    ElementUtils.applyDefaultPath(element.getPackedSize(), drawParams);
                    break;
                }
                // drawParams.height holds the chosen pack, so the corner ratio follows the origin
                // size rather than the pixel box.
                long clipSpace = drawParams.height;

                // Corner sizes keep the rounding circular relative to the shape's aspect ratio.
                int cutX;
                int cutY;
                // Example: pack 200x100 and 10 segments make x the larger side, so cutX = 100 /
                // 200 * 10 = 5 and cutY = 10.
                if (Float.intBitsToFloat((int) clipSpace) > DataUtils.highFloat(clipSpace)) {
                    cutX = (int) (DataUtils.highFloat(clipSpace) / Float.intBitsToFloat((int) clipSpace) * segments);
                    cutY = segments;
                } else {
                    cutX = segments;
                    cutY = (int) (Float.intBitsToFloat((int) clipSpace) / DataUtils.highFloat(clipSpace) * segments);
                }

                // Unlike the float-packed values above, boxDim packs two ints: the low 32 bits are
                // the width and the upper 32 bits the height.
                int boxWidth = (int) boxDim;
                int boxHeight = (int) (boxDim >>> 32);
                float amountX = boxWidth - cutX;
                float amountY = boxHeight - cutY;

                // The eight points cut each box corner by cutX horizontally and cutY vertically,
                // starting at (0, cutY) and running along the top, right, bottom and left edges.
                // The last two ops take no points.
                drawParams.ops = new DrawOp[10];
                drawParams.points = new long[8];

                drawParams.ops[0] = new DrawOp(2, 0);
                drawParams.points[0] = DataUtils.packFloats(0.0F, (float) cutY);

                drawParams.ops[1] = new DrawOp(168, 1);
                drawParams.points[1] = DataUtils.packFloats((float) cutX, 0.0F);

                drawParams.ops[2] = new DrawOp(0, 1);
                drawParams.points[2] = DataUtils.packFloats(amountX, 0.0F);

                drawParams.ops[3] = new DrawOp(167, 1);
                drawParams.points[3] = DataUtils.packFloats((float) boxWidth, (float) cutY);

                drawParams.ops[4] = new DrawOp(0, 1);
                drawParams.points[4] = DataUtils.packFloats((float) boxWidth, amountY);

                drawParams.ops[5] = new DrawOp(168, 1);
                drawParams.points[5] = DataUtils.packFloats(amountX, (float) boxHeight);

                drawParams.ops[6] = new DrawOp(0, 1);
                drawParams.points[6] = DataUtils.packFloats((float) cutX, (float) boxHeight);

                drawParams.ops[7] = new DrawOp(167, 1);
                drawParams.points[7] = DataUtils.packFloats(0.0F, amountY);

                drawParams.ops[8] = new DrawOp(3, 1);

                drawParams.ops[9] = new DrawOp(4, 0);
                break;
            }

            case 3: {
                long size = element.getPackedSize();

                drawParams.ops = new DrawOp[2];

                // Two ops and three points: the centre twice and then a fixed third point.
                drawParams.ops[0] = new DrawOp(162, 3);
                drawParams.points = new long[3];

                float width = (int) size;
                float centreX = width * 0.5f;
                float height = (int) (size >>> 32);
                float centreY = height * 0.5f;

                drawParams.points[0] = DataUtils.packFloats(centreX, centreY);
                drawParams.points[1] = DataUtils.packFloats(centreX, centreY);
                drawParams.points[2] = DataUtils.packFloats(0.0F, -2.359296E07F);

                drawParams.ops[1] = new DrawOp(3, 0);

                // Bounds of the ellipse along its diagonal through the centre.
                float aspectRatio = height / width;
                float bSquared = centreY * centreY;
                float aSquared = centreX * centreX;

                // offsetX solves x²/a² + (k·x)²/b² = 1 on the line y = k·x with slope k =
                // height/width, where the box diagonal meets the ellipse. Example 200x100: a²
                // 10000, b² 2500, k 0.5 give sqrt(25,000,000 / 5000) = 70.71.
                float offsetX = (float) Math.sqrt(aSquared * bSquared / (aspectRatio * aspectRatio * aSquared + bSquared));
                float negOffsetX = -offsetX;

                long point1 = DataUtils.packFloats(negOffsetX + centreX, aspectRatio * negOffsetX + centreY);
                long point2 = DataUtils.packFloats(offsetX + centreX, aspectRatio * offsetX + centreY);

                long delta = DataUtils.packFloats(
                        Float.intBitsToFloat((int) point2) - Float.intBitsToFloat((int) point1),
                        DataUtils.highFloat(point2) - DataUtils.highFloat(point1));

                // The space is the rectangle between the two diagonal hits. For 200x100 it starts
                // at (29.29, 14.64) with size 141.42x70.71.
                drawParams.space = new FloatRect(point1, delta);

                break;
            }

            case 20: {
                long boxSize = element.getPackedSize();

                drawParams.ops = new DrawOp[2];

                drawParams.ops[0] = new DrawOp(2, 0);
                drawParams.ops[1] = new DrawOp(0, 1);

                // With fewer than two resolved points, the path becomes a single segment from (0,
                // 0) to the packed size, whose ints are converted to floats.
                if (resolvedPoints == null || resolvedPoints.length <= 1) {
                    drawParams.points = new long[2];
                    drawParams.points[0] = 0L;
                    drawParams.points[1] = DataUtils.packFloats((int) boxSize, (int) (boxSize >>> 32));
                } else {
                    drawParams.points = resolvedPoints;
                }
                break;
            }

            default:
                // Stored ops from attribute 326 and the resolved points are used unless the type
                // is 0, no ops are stored and the packed dimensions are set; only that case gets
                // the default path.
                if (element.getShapeType() != 0 || (DrawOp[]) element.getAttribute(326) != null ||
                        Preconditions.isUnset(element.getPackedDimensions())) {
                    drawParams.ops = (DrawOp[]) element.getAttribute(326);
                    drawParams.points = resolvedPoints;
                } else {
                    ElementUtils.applyDefaultPath(element.getPackedSize(), drawParams);
                }
        }

        // The renderer is built last, so it receives fully populated layout and draw params.
        this.renderer = new Renderer(this.element, this.layout, this.drawParams);
    }

    /**
     * Built once: it starts invisible and is filled by TextAppender from the layer's path, so the
     * first call also creates the layer and with it the stroke and fill paints.
     */
    public final OutlinePaint getOutlinePaint() {
        if (strokeStyle == null) {
            strokeStyle = new OutlinePaint(0);
            strokeStyle.visible = false;

            TextAppender.apply(getLayer().geometry.path, strokeStyle);
        }

        return strokeStyle;
    }

    /**
     * The geometry is assigned before the fill is requested because getFillPaint, in its fill type
     * 6 branch, reads this layer's geometry; calling getFillPaint for that type before a layer
     * exists would find the field null.
     */
    public final RenderInfo getLayer() {
        if (layer == null) {
            layer = new RenderInfo();
            layer.geometry = renderer.geometry;
            layer.stroke = getStrokeStyle();
            layer.fill = getFillPaint();
            cache.register(layer);
        }
        return layer;
    }

    /**
     * Returns null, without caching, when the element has no fill spec. Otherwise all style values
     * are read from the spec owner's spec, and the result is cached.
     */
    public final LineBrush getStrokeStyle() {
        if (strokeStyleCache != null) {
            return strokeStyleCache;
        }
        LineBrush strokePaint = null;

        ShapeElement element = this.element;
        if (!element.hasFillSpec()) {
            strokePaint = null;
        } else {
            FillSpec spec = element.getFillSpec();
            if (minWidth == null) {
                // Example: a context minimum of 0.1 gives 0.14, while 0.5 stays 0.5.
                minWidth = (float) Math.max(context.minWidth, 0.14);
            }
            float minWidth = this.minWidth;

            ShapeElement owner = (ShapeElement) spec.shape;
            // Fill type 1 gives a brush from fill colour, tint, line colour and opacity; types 2
            // and 3 give a pattern of the fill colour; any other type gives a solid tint.
            switch (owner.getSpec().getFillType()) {
                case 1:
                    FillBrush brush = PaintFactory.createBrush(owner.getSpec().getFillColor(), spec.getTintColor(), owner.getSpec().getLineColor(), (float) (1 - (1 - owner.getSpec().getOpacity())));
                    strokePaint = new LineBrush(brush);
                    break;
                case 2:
                case 3:
                    PatternFill fillPaint = new PatternFill(owner.getSpec().getFillColor(), 0);
                    strokePaint = new LineBrush(fillPaint);
                    break;
                default:
                    SolidFill solidPaint = PaintFactory.createSolid(spec.getTintColor(), (1 - (1 - owner.getSpec().getOpacity())));
                    strokePaint = new LineBrush(solidPaint);
                    break;
            }

            // Wrap type 0 maps to mode 1, 1 to 0 and 2 to 2; any other value throws
            // IllegalArgumentException.
            switch (owner.getSpec().getWrapType()) {
                case 0:
                    strokePaint.mode = 1;
                    break;
                case 1:
                    strokePaint.mode = 0;
                    break;
                case 2:
                    strokePaint.mode = 2;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            strokePaint.width = minWidth;

            // Each line style gives stop positions running from 0 to 1; unknown styles fall back
            // to the two-stop form.
            switch (owner.getSpec().getLineStyle()) {
                case 0:
                    strokePaint.stops = new float[] {0f, 1f};
                    break;
                case 1:
                    strokePaint.stops = new float[] {0f, 0.33333334f, 0.6666667f, 1f};
                    break;
                case 2:
                    strokePaint.stops = new float[] {0f, 0.6f, 0.8f, 1f};
                    break;
                case 3:
                    strokePaint.stops = new float[] {0f, 0.2f, 0.4f, 1f};
                    break;
                case 4:
                    strokePaint.stops = new float[] {0f, 0.16666667f, 0.33333334f, 0.6666667f, 0.8333333f, 1f};
                    break;
                default:
                    strokePaint.stops = new float[] {0f, 1f};
                    break;
            }

            // Dash types 5 to 10 set explicit dash arrays, 1 to 4 pass the type to setDash, and 0
            // or any other value passes 0.
            switch (owner.getSpec().getDashType()) {
                case 5:
                    strokePaint.setDashArray(new float[] {1f, 3f});
                    break;
                case 6:
                    strokePaint.setDashArray(new float[] {4f, 3f});
                    break;
                case 7:
                    strokePaint.setDashArray(new float[] {8f, 3f});
                    break;
                case 8:
                    strokePaint.setDashArray(new float[] {4f, 3f, 1f, 3f});
                    break;
                case 9:
                    strokePaint.setDashArray(new float[] {8f, 3f, 1f, 3f});
                    break;
                case 10:
                    strokePaint.setDashArray(new float[] {8f, 3f, 1f, 3f, 1f, 3f});
                    break;
                case 1:
                    strokePaint.setDash(1);
                    break;
                case 2:
                    strokePaint.setDash(2);
                    break;
                case 3:
                    strokePaint.setDash(3);
                    break;
                case 4:
                    strokePaint.setDash(4);
                    break;
                case 0:
                default:
                    strokePaint.setDash(0);
                    break;
            }

            int joinStyle;
            // Join type 0 maps to 2, 1 to 1 and 2 to 0, and this one value becomes both cap and
            // join; unknown types throw IllegalArgumentException.
            switch (owner.getSpec().getJoinType()) {
                case 0:
                    joinStyle = 2;
                    break;
                case 1:
                    joinStyle = 1;
                    break;
                case 2:
                    joinStyle = 0;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            // Join type 0 sets kind 2, types 1 and 2 set kind 0, and other values throw.
            switch (owner.getSpec().getJoinType()) {
                case 0:
                    strokePaint.kind = 2;
                    break;
                case 1:
                case 2:
                    strokePaint.kind = 0;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            strokePaint.cap = joinStyle;
            strokePaint.join = joinStyle;

            strokeStyleCache = strokePaint;
        }

        return strokeStyleCache;
    }

    /**
     * Recomputes when nothing is cached or the cached paint is an ImageFill. A paint is built only
     * when the fill is on, the colour index is 3, the shape type is not 20 and the shape is not
     * special; otherwise null is stored.
     */
    public final FillBrush getFillPaint() {
        if (fillPaint == null || fillPaint instanceof ImageFill) {
            ShapeElement element = this.element;
            Fill fillInfo = element.getFillNode();

            if (fillInfo.getOn() &&
                    element.getColorIndex() == 3 &&
                    element.getShapeType() != 20 &&
                    !ShapeRules.isSpecialShape(element)) {
                float rotation = element.hasRotation() ? (float) element.getRotationAngle() : 0f;
                // targetSize is the reference box chosen in the constructor: the frame size when a
                // frame is set, or else the aligned bounds size.
                long targetSize = drawParams.width;
                boolean forceTile = clipped;
                FillBrush paint = null;

                RenderInfo info = layer;
                PlacementInfo placement = layout;
                ShapeElement placedElement = placement.element;
                switch (fillInfo.getType()) {
                    case 1:
                        paint = PaintFactory.createBrush(
                                fillInfo.getImage(),
                                fillInfo.getColor(),
                                fillInfo.getMode(),
                                (float) fillInfo.getOpacity()
                        );
                        break;

                    case 3:
                        if (fillInfo.getImage() == null) {
                            paint = PaintFactory.createSolid(fillInfo.getColor(), fillInfo.getOpacity());
                        } else {
                            // Without clipping, the pattern uses mode 4 and gets a transform that
                            // fits the image to the shape's placed corners.
                            PatternFill patternFill = new PatternFill(fillInfo.getImage(), forceTile ? 0 : 4);
                            patternFill.alpha = (float) fillInfo.getOpacity();
                            paint = patternFill;
                            if (forceTile) PaintFactory.applyShadow(patternFill, placement);
                            else {
                                ImageInfo meta = ImageInfo.of(fillInfo.getImage());
                                long imgDim = meta.getPackedSize();
                                boolean isTile = fillInfo.isTiled();
                                ShapeElement shapeEl = placement.element;
                                // The shape's four corners are mapped through the placement with
                                // inset offsets, and their bounding box gives the image origin and
                                // size; a rotated shape uses its transformed origin rectangle for
                                // the size instead.
                                long[] corners = {
                                        0,
                                        DataUtils.packFloats((int) shapeEl.getPackedSize(), 0.0F),
                                        DataUtils.packFloats((int) shapeEl.getPackedSize(), shapeEl.getHeightPixels()),
                                        DataUtils.packFloats(0.0F, shapeEl.getHeightPixels())
                                };
                                placement.apply(corners, ElementUtils.computeOffsets(corners, shapeEl.getInsetX(), shapeEl.getInsetY()));
                                float shapeW, shapeH;
                                FloatRect placementRect = ShapeMath.fromPoints(null, corners);
                                float originX = placementRect.x;
                                float originY = placementRect.y;
                                shapeW = placementRect.width;
                                shapeH = placementRect.height;
                                if (shapeEl.hasRotation()) {
                                    FloatRect bounds = new FloatRect(0.0f, 0.0f, Float.intBitsToFloat((int) placement.origin), DataUtils.highFloat(placement.origin));
                                    FloatRect rotated = shapeEl.transformRect(bounds);
                                    shapeW = rotated.width;
                                    shapeH = rotated.height;
                                }
                                // Example: a 300x150 shape over a 100x100 image gives scales 3 and
                                // 1.5, and a tiled fill takes the larger scale, 3, on both axes.
                                float scaleX = shapeW / (int) imgDim;
                                float scaleY = shapeH / (int) (imgDim >>> 32);
                                if (isTile) {
                                    if (scaleX > scaleY) scaleY = scaleX;
                                    else scaleX = scaleY;
                                }
                                Transform transform = new Transform();
                                transform.scale(scaleX, scaleY, 0);
                                double margin = placement.margin;
                                double totalRotate = shapeEl.getRotationAngle() + margin;
                                // With rotation the transform is scale, then rotate by angle plus
                                // margin, then translate from the first mapped corner rather than
                                // the bounding box corner.
                                if (shapeEl.hasRotation() && totalRotate != 0.0) {
                                    originX = Float.intBitsToFloat((int) corners[0]);
                                    originY = DataUtils.highFloat(corners[0]);
                                    transform.rotate((float) totalRotate, 1);
                                }
                                transform.translateOrdered(originX, originY, 1);
                                patternFill.transform = transform;
                            }
                        }
                        break;

                    case 2:
                        if (fillInfo.getImage() == null) paint = PaintFactory.createSolid(fillInfo.getColor(), fillInfo.getOpacity());
                        else {
                            PatternFill patternFill = new PatternFill(fillInfo.getImage(), 0);
                            paint = patternFill;
                            // The pattern is rotated by the element's rotation, or by 0 when the
                            // element has none.
                            patternFill.getTransform().rotate(rotation, 0);
                            if (forceTile) PaintFactory.applyShadow(patternFill, null);
                        }
                        break;

                    case 6:
                        // Hidden or special-box elements get a fill from PaintFactory. Otherwise a
                        // transparent fill becomes a solid, and any other becomes an ImageFill
                        // over the layer geometry sized to half the target.
                        if (placedElement.isHidden() || ShapeRules.isSpecialBox(placedElement)) {
                            paint = PaintFactory.createFill(placedElement, targetSize);
                        } else {
                            long halfSize = DataUtils.packFloats(Float.intBitsToFloat((int) targetSize) * 0.5f, DataUtils.highFloat(targetSize) * 0.5f);
                            Fill placedFill = placedElement.getFillNode();

                            if (PaintFactory.isTransparent(placedFill)) {
                                paint = PaintFactory.createSolid(placedFill.getColor(), placedFill.getOpacity());
                            } else {
                                ImageFill imageFill = new ImageFill(info.geometry, halfSize);
                                PaintFactory.applyPath(placedElement, imageFill);
                                paint = imageFill;
                            }
                        }
                        break;

                    case 4:
                    case 7:
                    case 8:
                    case 10: {
                        Fill gradientNode = placedElement.getFillNode();

                        // A zero target width or height leaves the paint null.
                        if (Float.intBitsToFloat((int) targetSize) == 0.0f || DataUtils.highFloat(targetSize) == 0.0f)
                            break;

                        if (PaintFactory.isTransparent(gradientNode)) {
                            paint = PaintFactory.createSolid(gradientNode.getColor(), gradientNode.getOpacity());
                            break;
                        }

                        FloatRect rect = new FloatRect(0.0f, 0.0f, Float.intBitsToFloat((int) targetSize), DataUtils.highFloat(targetSize));
                        // Example: a fill angle of 30 gives -120, and 0 gives -90.
                        float fillAngle = -(float) gradientNode.getAngle() - 90.0F;
                        float rotAngle = (float) placedElement.getGradientAngle();
                        Transform trx = new Transform();
                        FloatRect gradientRect;
                        // Rotated elements rotate the transform about the rect centre twice, by
                        // the fill angle and the gradient angle. Others shear about the centre and
                        // rotate the rect itself by the gradient angle before deriving the
                        // gradient rect.
                        if (placedElement.hasRotation()) {
                            trx.rotateAbout(ShapeMath.centerOf(rect), fillAngle);
                            gradientRect = ShapeMath.rotate(rect, -fillAngle);
                            PaintFactory.applyRotation(trx, fillAngle, rect);
                            trx.rotateAbout(ShapeMath.centerOf(rect), rotAngle);
                        } else {
                            trx.shear(ShapeMath.centerOf(rect), fillAngle);
                            rect = ShapeMath.rotate(rect, rotAngle);
                            gradientRect = ShapeMath.rotate(rect, -fillAngle);
                            PaintFactory.applyRotation(trx, fillAngle, rect);
                        }

                        GradientFill gradient = new GradientFill(gradientRect);
                        paint = gradient;
                        gradient.transform = trx;
                        gradient.getTransform().scale(1.00001F, 1.00001F);
                        gradient.mode = 1;
                        PaintFactory.applyPath(placedElement, gradient);
                        break;
                    }

                    case 5:
                        paint = PaintFactory.createFill(placedElement, targetSize);
                        break;

                    default:
                        paint = PaintFactory.createSolid(fillInfo.getColor(), fillInfo.getOpacity());
                }

                // An ImageFill stored here is replaced on the next call.
                fillPaint = paint;
            } else {
                fillPaint = null;
            }
        }
        return fillPaint;
    }

    /**
     * Resets cached paint and style state to force rebuilds on next use.
     */
    public final void reset() {
        // The layer, strokeStyleCache and fillPaint stay as they are, so this call does not cause
        // the stroke or a non-image fill to be rebuilt.
        strokeStyle = null;
        offset = 0L;
        ready = false;
        fillRef = null;
    }
}
