/*
 * Abstract base for shapes in a document tree. Each shape keeps its own properties in an
 * integer-keyed attribute table, and lookups fall back to defaults for the shape type. Geometry is
 * read from those attributes, while sizes are written through a lazily created ShapeProperties
 * object, which setContent replaces with the content element. The sizing methods fitToPage,
 * setWidth/setHeight and applyAutoSizing resolve sizes against images, table cells, frames and
 * section page setup, and buildRenderInfo turns the shape or its parent shape into a drawing with
 * a corrected translation. The kind byte decides whether fill comes from the shape itself (1) or
 * from its content element (0).
 */
package app.layout;

import app.codec.Base64;
import common.CompositeDrawing;
import app.codec.DataUtils;
import common.EffectGroup;
import common.EffectList;
import common.EffectRenderer;
import common.GroupDrawing;
import common.HashUtil;
import common.ImageInfo;
import common.ImageInfoReader;
import common.MathUtil;
import common.Matrix;
import common.PartMap;
import app.codec.Preconditions;
import common.Rect;
import app.codec.StringUtil;
import app.codec.TextAppender;
import common.Units;
import common.VerticalTextMode;

/**
 * Subclasses supply isEditable, isResolved and resolve. Most getters here read through
 * getAttribute, so a value is only meaningful if the instance table or the type defaults contain
 * it.
 */
public abstract class ShapeNode extends CompositeNode implements PropertySource, FillOwner, LayoutTarget, FormatHost {
    /**
     * Cache written by getContainerNode the first time context is a ContainerElement; once
     * non-null it is returned without looking at context again.
     */
    public ContainerElement container;
    /**
     * Created on demand by getShapeProperties, replaced by setContent with the content element
     * itself, and cleared by cloneNode so the copy never shares the original's instance.
     */
    public ShapeProperties shapeProperties;
    /**
     * Created on demand by getTextBody with its owner pointing back to this shape.
     */
    public TextBody textBody;
    /**
     * Per-instance overrides keyed by integer id; getAttribute consults this first and falls back
     * to lookupAttribute when the stored value is null.
     */
    public PropertyTable attributes = new PropertyTable();
    public FormatProperties format = new FormatProperties();
    /**
     * 1 means the shape holds its own fill; 0 means fill is delegated to context, which must then
     * implement FillHost. setFill rejects any other value.
     */
    public final byte kind;
    /**
     * Built lazily by getRenderContext and reset to null on clones so a copy never reuses the
     * original's graphic.
     */
    public Rendering.ShapeGraphic renderInfo;
    public Fill fill;
    public long startPosition = 0L;
    public long endPosition = 0L;
    /**
     * Width in the low 32 bits and height in the high 32 bits, filled once by getPackedSize; zero
     * means not yet computed.
     */
    public long cachedSize = TextAppender.pack(0, 0);
    /**
     * Packed floats, width in the low half and height in the high half, written by applyAutoSizing
     * from percentage sizes; each half is updated independently.
     */
    public long relativeSize = DataUtils.packFloats(0.0F, 0.0F);
    /**
     * Together with linkCount, any positive value makes isAnchored return true without looking at
     * the anchor node.
     */
    public int anchorCount;
    public int linkCount;
    public int layoutLevel;
    public int layoutIndex;
    public long layoutStamp;
    public boolean dirty;
    /**
     * Content element; setContent keeps its shape back-pointer and shapeProperties pointing at the
     * same object.
     */
    public ElementBase context;

    /**
     * Resolution of computed values is done entirely by NodeUtils using this shape as the source.
     */
    @Override
    public final Object getComputedProperty(int id) {
        return NodeUtils.getComputedProperty(this, id);
    }

    @Override
    public final DocumentStyle getDocumentStyle() {
        return this.getDocument().getDocumentStyle();
    }

    /**
     * These format accessors forward to the current format object, so replacing it through
     * setSource changes what they all return.
     */
    @Override
    public final FormatList getDefaultFormatList() {
        return this.format.getDefaultFormatList();
    }

    @Override
    public final FormatList getFormatList() {
        return this.format.getFormatList();
    }

    @Override
    public final FormatSet getDefaultFormatSet() {
        return this.format.getDefaultFormatSet();
    }

    @Override
    public final FormatSet getFormatSet() {
        return this.format.getFormatSet();
    }

    /**
     * For kind 1 the fill is created once and kept; for every other kind it is re-read from
     * context on each call. bind is repeated every time so the returned fill always points back at
     * this shape, even after setFill stored a new one.
     */
    public final Fill getFillNode() {
        if (this.kind == 1) {
            if (this.fill == null) {
                this.fill = new DefaultFill();
            }
        } else {
            this.fill = ((FillHost)this.context).getFill();
        }

        this.fill.bind(this);
        return this.fill;
    }

    /**
     * Goes through getFillNode, so a kind 1 shape without a fill gets a DefaultFill created as a
     * side effect.
     */
    public final byte[] getFillData() {
        return this.getFillNode().getData();
    }

    @Override
    public final void setFill(FillFormat newFill) {
        // Validation happens before anything is stored, so an invalid kind leaves both the local
        // fill and the context untouched.
        byte kind = this.kind;
        if (kind != 0 && kind != 1) {
            throw new IllegalStateException("Invalid fill type for this node.");
        }

        if (kind == 1) {
            this.fill = newFill;
        } else {
            ((FillHost)this.context).setFill(newFill);
        }

        // The owner is set after either branch, so the new fill points back at this shape whether
        // it was stored locally or in the content element.
        newFill.owner = this;
    }

    /**
     * Lazily creates a DefaultShapeProperties owned by this shape when neither setContent nor an
     * earlier call supplied one.
     */
    public final ShapeProperties getShapeProperties() {
        if (this.shapeProperties == null) {
            DefaultShapeProperties properties = new DefaultShapeProperties();
            properties.owner = this;
            this.shapeProperties = properties;
        }

        return this.shapeProperties;
    }

    public final PropertyTable getAttributes() {
        return this.attributes;
    }

    /**
     * Unboxes the Boolean found in the instance table or the type defaults for attribute 945.
     */
    public final boolean isFlipped() {
        return (Boolean)this.getAttribute(945);
    }

    /**
     * Runs only for locked shapes that hold attribute 917. The stored integer is divided by 20, so
     * 2880 becomes a height of 144. The attribute is removed afterwards, so a second call does
     * nothing.
     */
    public final void applyFitHeight() {
        if (this.isLocked() && this.attributes.contains(917)) {
            Integer fitHeight = (Integer)this.attributes.get(917);
            this.setRawHeight((double)fitHeight / 20.0, false);
            this.removeAttribute(917);
        }

    }

    /**
     * Uses position and size straight from the attributes, with no rotation and no ancestor group
     * transform; getAlignedBounds adds the transform.
     */
    public final Rect getRawBounds() {
        return new Rect((float)this.getLeft(), (float)this.getTop(), (float)this.getWidth(), (float)this.getHeight());
    }

    // Moves the shape to the bounds of its path points and makes the points relative to that origin.
    public final void normalizeChildOffsets() {
        // The bounds come from the path points in attribute 325; when they have an empty size, the
        // shape and its points are left unchanged.
        Rect bounds = this.computeBounds();
        if (!Base64.isEmpty(bounds.getSize())) {
            this.setRawWidth((double)bounds.width / 20.0, false);
            this.setRawHeight((double)bounds.height / 20.0, false);
            // Bounds are divided by 20. For example, bounds at x 400, y 200 with width 2000 give
            // left 20, top 10 and width 100, and a point at (600, 300) is rewritten as (200, 100).
            this.setLeft((double)bounds.x / 20.0);
            this.setTop((double)bounds.y / 20.0);
            // getRaw reads only the instance table. The array entries are replaced in place and
            // then stored again through setAttribute.
            PathPoint[] points = (PathPoint[])this.attributes.getRaw(325);

            for(int index = 0; index < points.length; ++index) {
                PathPoint point = points[index];
                // bounds.x is truncated to int, so a fractional origin shifts every point by the
                // truncated amount.
                int offsetX = point.x.value - (int)bounds.x;
                int offsetY = point.y.value - (int)bounds.y;
                points[index] = new PathPoint(offsetX, offsetY);
            }

            this.setAttribute(325, points);
        }
    }

    /**
     * Starts from getRotatedBounds at the origin and grows each side by its inset. For example,
     * width 100 with left and right insets of 9 gives x -9 and width 118.
     */
    public final Rect getInsetBounds() {
        float left = this.getInsetValue(4143);
        float right = this.getInsetValue(4145);
        float top = this.getInsetValue(4144);
        float bottom = this.getInsetValue(4146);
        Rect rotated = this.getRotatedBounds(this.getRotationAngle());
        return new Rect(rotated.x - left, rotated.y - top, rotated.width + left + right, rotated.height + top + bottom);
    }

    /**
     * Reads the same four inset attributes but divides them directly by 12700, skipping the
     * block-type rule and the 0.05 cutoff applied by getInsetValue. An inset of 114300 therefore
     * widens that side by 9.
     */
    public final Rect expandByInsets(Rect rect) {
        float left = rect.x - (float)((double)(Integer)this.getAttribute(4143) / 12700.0D);
        float right = rect.getRight() + (float)((double)(Integer)this.getAttribute(4145) / 12700.0D);
        return Rect.fromEdges(left, rect.y - (float)((double)(Integer)this.getAttribute(4144) / 12700.0D), right,
                rect.getBottom() + (float)((double)(Integer)this.getAttribute(4146) / 12700.0D));
    }

    public final long getPackedDimensions() {
        return DataUtils.packFloats((float)this.getWidth(), (float)this.getHeight());
    }

    /**
     * Block type 0 is what isDefaultBlock and isInline test for; getInsetValue and buildRenderInfo
     * branch on it.
     */
    public final int getBlockType() {
        return (Integer)this.getAttribute(4097);
    }

    public final void setBlockType(int value) {
        this.setAttribute(4097, value);
    }

    /**
     * Position and size are read through getAttribute. setLeft and setTop write the instance
     * table, while width and height are written through ShapeProperties via setRawWidth and
     * setRawHeight.
     */
    public final double getWidth() {
        return (Double)this.getAttribute(4131);
    }

    public final double getLeft() {
        return (Double)this.getAttribute(4129);
    }

    public final double getTop() {
        return (Double)this.getAttribute(4130);
    }

    public final double getHeight() {
        return (Double)this.getAttribute(4132);
    }

    public final void setLeft(double value) {
        this.setAttribute(4129, value);
    }

    public final void setTop(double value) {
        this.setAttribute(4130, value);
    }

    /**
     * Same as snapBounds applied to the unrotated attribute bounds.
     */
    public final Rect getAlignedBounds() {
        return this.snapBounds(this.getRawBounds());
    }

    /**
     * Maps the top-left and bottom-right corners separately through transformToRoot and rebuilds
     * the size as their difference, so scaling by enclosing groups changes the width and height as
     * well as the position.
     */
    public final Rect snapBounds(Rect rect) {
        long topLeft = this.transformToRoot(rect.getTopLeft());
        long bottomRight = this.transformToRoot(DataUtils.packFloats(rect.getRight(), rect.getBottom()));
        return new Rect(Float.intBitsToFloat((int)topLeft), DataUtils.highFloat(topLeft), Float.intBitsToFloat((int)bottomRight) - Float.intBitsToFloat((int)topLeft), DataUtils.highFloat(bottomRight) - DataUtils.highFloat(topLeft));
    }

    // Maps a point through every enclosing group into the coordinate space of the outermost shape.
    public final long transformToRoot(long point) {
        // The loop ends at the first ancestor that is not a ShapeNode; with no such parent, the
        // point is returned unchanged.
        for(ModelNode node = this.getParent(); node instanceof ShapeNode; node = node.getParent()) {
            ShapeNode group = (ShapeNode)node;
            // The group's child offset, packed as ints by getPositionPacked, is removed before
            // scaling.
            float x = Float.intBitsToFloat((int)point) - (float)((int)group.getPositionPacked());
            float y = DataUtils.highFloat(point) - (float)((int)(group.getPositionPacked() >> 32));
            // Scaling uses the group's width divided by its extent width; a zero extent leaves
            // that axis unscaled. For example, a group with offset (0,0), extent 1000x500, width
            // 200, height 100, left 10 and top 20 maps (500, 250) to (110, 70).
            if ((int)group.getPixelSize() != 0) {
                x = (float)(group.getWidth() / (double)((int)group.getPixelSize()) * (double)x);
            }

            if ((int)(group.getPixelSize() >>> 32) != 0) {
                y = (float)(group.getHeight() / (double)((int)(group.getPixelSize() >>> 32)) * (double)y);
            }

            point = DataUtils.packFloats(x + (float)group.getLeft(), y + (float)group.getTop());
        }

        return point;
    }

    /**
     * When both extents are positive, they are returned directly and nothing is cached. Otherwise
     * each non-positive extent is replaced by the path bounds, or by 1 when the bounds are empty:
     * extent width 0, height 300 and bounds 40x80 give (40, 300). The cache is not reset here.
     */
    public final long getPackedSize() {
        if (this.getShapeProperties().getExtentWidth() > 0 && this.getShapeProperties().getExtentHeight() > 0) {
            return this.getPixelSize();
        } else {
            if (this.cachedSize == 0L) {
                Rect bounds = this.computeBounds();
                if (bounds.isEmpty()) {
                    bounds = new Rect(0.0F, 0.0F, 1.0F, 1.0F);
                }

                this.cachedSize = TextAppender.pack(this.getShapeProperties().getExtentWidth() <= 0 ? (int)bounds.width : this.getShapeProperties().getExtentWidth(), this.getShapeProperties().getExtentHeight() <= 0 ? (int)bounds.height : this.getShapeProperties().getExtentHeight());
            }

            return this.cachedSize;
        }
    }

    /**
     * When either dimension is zero, both are replaced. Image pixel sizes are used only when both
     * are zero and an image is present; any other case falls back to 216 by 216, so width 100 with
     * height 0 yields 216x216.
     */
    public final long getPackedSizeOrDefault() {
        double width = this.getWidth();
        double height = this.getHeight();
        if (MathUtil.isZero(width) || MathUtil.isZero(height)) {
            ImageInfo info = this.getEmbeddedImageInfo();
            if (info != null && MathUtil.isZero(width) && MathUtil.isZero(height)) {
                width = info.width;
                height = info.height;
            } else {
                width = 216.0D;
                height = 216.0D;
            }
        }

        return DataUtils.packFloats((float)width, (float)height);
    }

    /**
     * Only a FrameShape with a picture can return info. Embedded pictures are read from the image
     * data and others from its source. A null byte array, or any other shape, gives null.
     */
    public final ImageInfo getEmbeddedImageInfo() {
        FrameShape frame = this instanceof FrameShape ? (FrameShape) this : null;
        if (frame != null && frame.hasPicture()) {
            ImageData imageData = frame.getImageData();
            byte[] bytes;
            if (frame.isEmbedded()) {
                bytes = imageData.getBytes();
            } else {
                bytes = imageData.source.readBytes();
            }

            if (bytes != null) {
                return ImageInfoReader.read(bytes);
            }
        }

        return null;
    }

    /**
     * Uses attributes.get rather than getAttribute, so only points stored on this instance count.
     * A missing or empty array yields Rect.EMPTY.
     */
    public final Rect computeBounds() {
        PathPoint[] points = (PathPoint[])this.attributes.get(325);
        long[] packed;
        if (points != null && points.length > 0) {
            packed = new long[points.length];

            for(int index = 0; index < points.length; ++index) {
                PathPoint point = points[index];
                packed[index] = DataUtils.packFloats((float)point.x.value, (float)point.y.value);
            }
        } else {
            packed = null;
        }

        return packed == null ? Rect.EMPTY : MathUtil.boundsOf((long[])null, packed);
    }

    /**
     * Created once with its owner set, so later calls return the same body.
     */
    public final TextBody getTextBody() {
        if (this.textBody == null) {
            TextBody body = new TextBody();
            body.owner = this;
            this.textBody = body;
        }

        return this.textBody;
    }

    /**
     * With a null record, no layout id is stored and getLayoutId falls back to the defaults.
     */
    public ShapeNode(ShapeRecord record, byte kind) {
        super(record);
        this.kind = kind;
        if (record != null) {
            this.setLayoutId(record.getLayoutId());
        }

    }

    @Override
    public final void setSource(FormatProperties format) {
        this.format = format;
    }

    @Override
    public final FormatProperties getFormat() {
        return this.format;
    }

    /**
     * Returns the element of the format's parent link, or null when either the link or its element
     * is absent.
     */
    public final CompositeNode getParentNode() {
        ParentLink link = this.format.getParentLink();
        if (link != null) {
            CompositeNode element = link.element;
            if (element != null) {
                return element;
            }
        }

        return null;
    }

    /**
     * Attribute and format tables are copied so edits on the clone stay local. Cached render info
     * and shape properties are dropped. When content exists, its copy is attached through
     * setContent, which also makes it the clone's shapeProperties.
     */
    @Override
    public ModelNode cloneNode(boolean deep, CloneContext cloneContext) {
        ShapeNode copy = (ShapeNode)super.cloneNode(deep, cloneContext);
        copy.attributes = (PropertyTable)this.attributes.copy();
        copy.format = (FormatProperties)this.format.copy();
        copy.renderInfo = null;
        copy.shapeProperties = null;
        ElementBase content = this.context;
        if (content != null) {
            copy.setContent(content.copyDeep(deep, cloneContext));
            copy.context.shape = copy;
        }

        return copy;
    }

    /**
     * Examples: ("Logo", "Blue") gives "Title: Logo - Description: Blue"; ("Logo", null) gives
     * "Title: Logo"; a title without text returns the description unchanged, which may be null.
     */
    public static String formatTitleAndDescription(String title, String description) {
        if (StringUtil.hasText(title)) {
            String titleText = StringUtil.format("Title: {0}", title);
            return StringUtil.hasText(description) ? StringUtil.format("{0} - Description: {1}", titleText, description) : titleText;
        }

        return description;
    }

    /**
     * These format edits go straight to the shape's own format object; getInheritedFormat is the
     * only one here that consults ancestors, through NodeUtils.
     */
    @Override
    public final void clearFormat() {
        this.format.clear();
    }

    @Override
    public final void setFormatProperty(int id, Object value) {
        this.format.put(id, value);
    }

    @Override
    public final void removeFormatProperty(int id) {
        this.format.remove(id);
    }

    @Override
    public final Object getFormatProperty(int id) {
        return this.format.get(id);
    }

    @Override
    public final FormatProperties getInheritedFormat(int id) {
        return NodeUtils.getInheritedFormat(this, id);
    }

    /**
     * Reads the same name as getName and never returns null; a name without text becomes the empty
     * string.
     */
    public final String getTextValue() {
        String text = this.getShapeProperties().getName();
        return StringUtil.hasText(text) ? text : "";
    }

    /**
     * Shape type -1 marks the null shape; hasType is its negation.
     */
    public final boolean isNullShape() {
        return this.getShapeType() == -1;
    }

    /**
     * True only for default-block images or OLE objects that carry description text.
     */
    public final boolean isTextPlaceholder() {
        return this.isDefaultBlock() && StringUtil.hasText(this.getDescription()) && (this.isImage() || this.isOleObject());
    }

    public final int getPlaceholderType() {
        return this.getShapeProperties().getPlaceholderType();
    }

    /**
     * Only kind 1 shapes qualify. The name must contain the first marker while the shape is
     * hidden, or the second marker while it is an image. In both cases a child of type 4 must be a
     * TextFrame with content.
     */
    public final boolean isWatermark() {
        if (this.kind == 1 && (this.getName().contains("PowerPlusWaterMarkObject") && this.isHidden()
                || this.getName().contains("WordPictureWatermark") && this.isImage())) {
            CompositeNode child = this.getChildOfType(4);
            TextFrame frame = child instanceof TextFrame ? (TextFrame) child : null;
            if (frame != null && frame.hasContent()) {
                return true;
            }
        }

        return false;
    }

    /**
     * When both dimensions are zero, the embedded image's point size is applied first. Both values
     * are then always written back through setRawWidth and setRawHeight without notification,
     * pushing attribute-resolved sizes into ShapeProperties.
     */
    public final void applyDefaultSize() {
        if (MathUtil.isZero(this.getWidth()) && MathUtil.isZero(this.getHeight())) {
            ImageInfo info = this.getEmbeddedImageInfo();
            if (info != null) {
                this.setRawWidth((double)info.getWidthPoints(), false);
                this.setRawHeight((double)info.getHeightPoints(), false);
            }
        }

        this.setRawWidth(this.getWidth(), false);
        this.setRawHeight(this.getHeight(), false);
    }

    /**
     * No clamping happens here; setWidth and setHeight clamp before calling these.
     */
    public final void setRawWidth(double value, boolean notify) {
        this.getShapeProperties().setWidth(value, notify);
    }

    public final void setRawHeight(double value, boolean notify) {
        this.getShapeProperties().setHeight(value, notify);
    }

    /**
     * The width is clamped first. When the shape properties are enabled, height follows the aspect
     * ratio from getPackedSizeOrDefault: a 200x100 shape set to width 300 gets scale 1.5 and
     * height 150, before its own clamp.
     */
    public final void setWidth(double value) {
        double width = ShapeSizing.clampSize(this, value, true, "width");
        if (this.getShapeProperties().isEnabled()) {
            long size = this.getPackedSizeOrDefault();
            double scale = width / (double)Float.intBitsToFloat((int)size);
            this.setRawHeight(ShapeSizing.clampSize(this, (double)DataUtils.highFloat(size) * scale, true, "height"), true);
        }

        this.setRawWidth(width, true);
        // A stored relative width is reset to 0, so applyAutoSizing later skips it because the
        // percent is not positive.
        if (this.attributes.getRaw(1984) != null) {
            this.setAttribute(1984, 0);
        }

    }

    /**
     * Mirror of setWidth: width follows the height by the same ratio, and a stored relative height
     * (1985) is reset to 0.
     */
    public final void setHeight(double value) {
        double height = ShapeSizing.clampSize(this, value, true, "height");
        if (this.getShapeProperties().isEnabled()) {
            long size = this.getPackedSizeOrDefault();
            double scale = height / (double)DataUtils.highFloat(size);
            this.setRawWidth(ShapeSizing.clampSize(this, (double)Float.intBitsToFloat((int)size) * scale, true, "width"), true);
        }

        this.setRawHeight(height, true);
        if (this.attributes.getRaw(1985) != null) {
            this.setAttribute(1985, 0);
        }

    }

    /**
     * No suggested size and no rotation, so fitting compares the request against the computed
     * limit at 0 degrees.
     */
    public final void fitToSize(double width, double height) {
        this.fitToPage(width, height, (Size)null, 0.0D);
    }

    // Applies the requested size, scaled down proportionally when it exceeds the space available to the shape.
    public final void fitToPage(double width, double height, Size size, double rotation) {
        // Both positive values win over a passed size. Otherwise a missing size is built from the
        // embedded image's point dimensions, keeping any positive requested dimension.
        if (width > 0.0D && height > 0.0D) {
            size = new Size(width, height);
        } else if (size == null) {
            ImageInfo info = this.getEmbeddedImageInfo();
            double imageWidth = width <= 0.0D ? info.getWidthPoints() : width;
            double imageHeight = height <= 0.0D ? info.getHeightPoints() : height;
            size = new Size(imageWidth, imageHeight);
        }

        // Breaking out of useDefaultLimit selects the fixed 1584 by 1584 limit; breaking out of
        // computeLimit keeps the limit computed from the paragraph's frame, cell or available
        // space.
        Size limit;
        computeLimit: {
            useDefaultLimit: {
                // When both dimensions were given, this block is skipped and the default 1584
                // limit applies.
                if (!(width > 0.0D) || !(height > 0.0D)) {
                    CompositeNode frameAncestor = this.getAncestor(18);
                    ShapeNode frame = frameAncestor instanceof FrameShape ? (FrameShape) frameAncestor : null;
                    // Inside a graphic frame all checks are skipped and the limit comes from the
                    // surrounding paragraph.
                    if (frame == null || !frame.isGraphicFrame()) {
                        if (this.getParent() == null) {
                            break useDefaultLimit;
                        }

                        TableCell cell = (TableCell)this.getAncestor(7);
                        // Below 1584 on both axes, a context limit is used only when the size
                        // overflows it: a specified cell width in a non-autofit table, or the
                        // nonempty available paragraph space. From 1584 upward, only an autofit
                        // cell keeps the default.
                        if (!(size.width >= 1584.0D) && !(size.height >= 1584.0D)) {
                            if (cell != null) {
                                if (((Table)((TableRow)cell.getParent()).getParent()).isAutoFit()) {
                                    break useDefaultLimit;
                                }

                                WidthValue cellWidth = cell.getCellProperties().getPreferredWidth();
                                if (!cellWidth.isSpecified() || !(size.width > cellWidth.getValue())) {
                                    break useDefaultLimit;
                                }
                            } else {
                                Size available = ShapeSizing.getAvailableSize(this, (Paragraph)this.getAncestor(8));
                                if (!(size.width > available.width) && !(size.height > available.height) || available.isEmpty()) {
                                    break useDefaultLimit;
                                }
                            }
                        } else if (cell != null && ((Table)((TableRow)cell.getParent()).getParent()).isAutoFit()) {
                            break useDefaultLimit;
                        }
                    }

                    // The paragraph ancestor is cast and used without a null check, so this path
                    // assumes the shape sits in a paragraph.
                    Paragraph paragraph = (Paragraph)this.getAncestor(8);
                    limit = new Size();
                    ShapeNode parentFrame = (FrameShape)paragraph.getAncestor(18);
                    TableCell parentCell = (TableCell)paragraph.getAncestor(7);
                    if (parentFrame != null) {
                        limit.width = parentFrame.getWidth();
                        limit.height = parentFrame.getHeight();
                        break computeLimit;
                    }

                    if (parentCell != null) {
                        CellProperties cellProperties = parentCell.getCellProperties();
                        if (cellProperties.getPreferredWidth().isSpecified()) {
                            // A specified preferred width has the left and right cell margins
                            // subtracted; the height limit is fixed at 1584.
                            limit.width = cellProperties.getPreferredWidth().getValue() - cellProperties.getLeftMargin() - cellProperties.getRightMargin();
                        } else {
                            limit.width = parentCell.getCellProperties().getWidth();
                        }

                        limit.height = 1584.0D;
                        break computeLimit;
                    }

                    // When the available size is empty, limit keeps the freshly constructed Size
                    // and the isEmpty check below decides what happens.
                    Size available = ShapeSizing.getAvailableSize(this, paragraph);
                    if (!available.isEmpty()) {
                        limit = available;
                    }

                    break computeLimit;
                }
            }

            limit = new Size(1584.0D, 1584.0D);
        }

        // With an empty limit, the size is applied unchanged. An empty size becomes 432x252 and is
        // always rescaled, so it can also grow up to the limit.
        if (!limit.isEmpty()) {
            if (size.isEmpty()) {
                size = new Size(432.0D, 252.0D);
            } else if (size.width <= limit.width && size.height <= limit.height) {
                this.setRawWidth(size.width, false);
                this.setRawHeight(size.height, false);
                return;
            }

            Size fitted = new Size();
            // For 90 and 270 degrees the width is compared with the limit height; for every other
            // angle, the swap pairs width with limit width.
            int angle = MathUtil.roundAngle(MathUtil.normalizeAngle(rotation));
            double across = limit.height;
            double along = limit.width;
            if (angle != 90 && angle != 270) {
                double swap = along;
                along = across;
                across = swap;
            }

            // The larger ratio decides which side hits the limit. For example, limit 400x300 and
            // size 800x300 at 0 degrees give ratios 2 and 1, so width 400 and height 150, keeping
            // the 800:300 shape.
            double widthRatio = size.width / across;
            double heightRatio = size.height / along;
            if (widthRatio > heightRatio) {
                fitted.height = heightRatio / widthRatio * along;
                fitted.width = across;
            } else {
                fitted.width = widthRatio / heightRatio * across;
                fitted.height = along;
            }

            size = fitted;
        }

        this.setRawWidth(size.width, false);
        this.setRawHeight(size.height, false);
    }

    /**
     * For kind 0 this is the index of the container's element among its owner container's
     * children, or 0 with no container; other kinds read attribute 136 with getValue.
     */
    public final int getZIndex() {
        if (this.kind == 0) {
            return this.getContainerNode() != null ? Ordering.indexOf(this.getContainerNode().getOwnerContainer().getChildren(), this.getContainerNode().element) : 0;
        } else {
            return (Integer)this.attributes.getValue(136);
        }
    }

    /**
     * Built on first use and reused until cloneNode clears it on copies.
     */
    public final Rendering.ShapeGraphic getRenderContext() {
        if (this.renderInfo == null) {
            this.renderInfo = new Rendering.ShapeGraphic(this, this.getDocument());
        }

        return this.renderInfo;
    }

    public final String getTitle() {
        String title = this.getShapeProperties().getTitleText();
        return StringUtil.hasText(title) ? title : "";
    }

    /**
     * Excludes images, OLE objects and controls, locked or hidden shapes, and shape type 100.
     */
    public final boolean isPlainShape() {
        return !this.isImage() && !this.isSpecialType() && !this.isLocked() && !this.isHidden() && this.getShapeType() != 100;
    }

    public final boolean isControl() {
        return this.getShapeType() == 201;
    }

    public final int getOrdinal() {
        return (Integer)this.getAttribute(138);
    }

    public final void setOrdinal(int value) {
        this.setAttribute(138, value);
    }

    /**
     * Positive anchor or link counts are enough. Otherwise the anchor node must exist and report
     * anchor kind 3.
     */
    public final boolean isAnchored() {
        if (this.anchorCount <= 0 && this.linkCount <= 0) {
            ModelNode anchor = this.getAnchorNode();
            if (anchor == null || anchor.getAnchorKind() != 3) {
                return false;
            }
        }

        return true;
    }

    /**
     * Starts with empty bounds. The chosen RenderSource supplies the final bounds and the shape
     * whose effects apply, which can be the parent shape rather than this one.
     */
    public final Rendering.ShapeGraphic buildRenderInfo() {
        Rendering.ShapeGraphic result = new Rendering.ShapeGraphic(12);
        result.bounds = Rect.EMPTY;
        RenderSource source;
        if (this.kind == 0) {
            // Content of type 11 that is not InkML renders the parent shape when one exists, and
            // otherwise becomes an empty GroupDrawing. All other kind 0 content goes through
            // ContentRenderer.
            if (this.context.getType() == 11 && !"application/inkml+xml".equals(((EmbeddedContent)this.context).part.contentType)) {
                boolean hasParentShape = this.getParentShapeNode() != null;
                source = hasParentShape ? new RenderSource(this.getParentShapeNode()) : new RenderSource(this);
                result.drawing = hasParentShape ? ShapeRenderer.render(source) : new GroupDrawing();
            } else {
                source = new RenderSource(this);
                result.drawing = ContentRenderer.render(source);
            }
        } else {
            FrameShape frame = this instanceof FrameShape ? (FrameShape) this : null;
            // A frame with no image whose OLE object has the chart ProgID checked here gets its
            // converted chart written before rendering.
            if (frame != null && !frame.getImageData().hasImage() && frame.getOleObject() != null && "opendocument.ChartDocument.1".equals(frame.getOleObject().getProgId())) {
                new ChartImporter().writeConvertedChart(frame);
            }

            source = new RenderSource(this);
            result.drawing = ShapeRenderer.render(source);
        }

        result.document = this.getDocument();
        ShapeNode shape = source.shape;
        EffectList effects = shape.format.getEffects();
        // Effects apply only to default-block shapes. The effect group is inserted as the first
        // child of the drawing, which must be a GroupDrawing for the cast.
        if (shape.getBlockType() == 0 && !effects.isEmpty()) {
            EffectGroup effectGroup = EffectGroup.create(source.renderContext);
            effectGroup.renderer = new EffectRenderer(effects);
            CompositeDrawing composite = (GroupDrawing)result.drawing;
            effectGroup.parent = composite;
            composite.children.add(0, effectGroup);
        }

        Rect bounds = source.bounds;
        result.bounds = bounds;
        // The translation cancels the bounds origin. Bounds x -0.3 give offset 0.3, which is
        // dropped to 0; bounds x -2 keep 2; bounds x 0.3 give -0.3, which is kept because only
        // positive small offsets are zeroed.
        float offsetX = -bounds.x;
        float offsetY = -bounds.y;
        // Offsets below about half a point are dropped.
        float translateX = 0.0F < offsetX && offsetX < 0.51F ? 0.0F : offsetX;
        float translateY = 0.0F < offsetY && offsetY < 0.51F ? 0.0F : offsetY;
        GroupDrawing drawing = (GroupDrawing)result.drawing;
        Matrix transform = drawing.transform;
        float scaleX;
        float shearY;
        float shearX;
        float scaleY;
        // Any existing scale and shear are kept, and only the translation is replaced; with no
        // transform, the identity values are used.
        if (transform != null) {
            scaleX = transform.scaleX;
            shearY = transform.shearY;
            shearX = transform.shearX;
            scaleY = transform.scaleY;
        } else {
            scaleX = 1.0F;
            scaleY = 1.0F;
            shearY = 0.0F;
            shearX = 0.0F;
        }

        drawing.transform = new Matrix(scaleX, shearY, shearX, scaleY, translateX, translateY);
        return result;
    }

    /**
     * Returns the owner node of getParentNode when it is a ShapeNode, otherwise null.
     */
    public final ShapeNode getParentShapeNode() {
        CompositeNode parent = this.getParentNode();
        ShapeNode shape = null;
        if (parent != null) {
            ModelNode owner = this.getParentNode().ownerNode;
            if (owner instanceof ShapeNode) {
                shape = (ShapeNode)owner;
            }
        }

        return shape;
    }

    /**
     * Written by the constructor from the record; otherwise read from the defaults.
     */
    public final int getLayoutId() {
        return (Integer)this.getAttribute(4124);
    }

    public final void setLayoutId(int value) {
        this.setAttribute(4124, value);
    }

    /**
     * Besides this accessor, applyAutoSizing uses the value to pick the page measure a horizontal
     * percentage refers to.
     */
    public final int getLayoutMode() {
        return (Integer)this.getAttribute(912);
    }

    public final void setLayoutMode(int value) {
        this.setAttribute(912, value);
    }

    public final double getRotationAngle() {
        return this.getShapeProperties().getRotation();
    }

    /**
     * Adds this shape's rotation, then each parent's while the parent has node type 17, casting
     * those parents to ShapeNode. Example: 30 inside a 45 group inside a 10 group gives 85.
     */
    public final double getAccumulatedRotation() {
        double rotation = 0.0D;
        ModelNode node = this;

        do {
            rotation += ((ShapeNode)node).getRotationAngle();
            node = node.getParent();
        } while(node != null && node.getNodeType() == 17);

        return rotation;
    }

    /**
     * Uses the normalized angle. 90 and 300 count as vertical; 44.9 and 135 do not.
     */
    public final boolean isVerticalRotation() {
        double angle = MathUtil.normalizeAngle(this.getRotationAngle());
        return angle >= 45.0D && angle < 135.0D || angle >= 225.0D && angle < 315.0D;
    }

    // Resolves percentage-based position and size against the page setup of the enclosing section.
    public final void applyAutoSizing() {
        // Only top-level shapes are resolved, and kind 0 shapes only when their content is
        // resizable. A shape with no section ancestor is left unchanged.
        if (this.isTopLevel()) {
            byte kind = this.kind;
            if (kind != 0 || this.context.isResizable()) {
                Section section = (Section)this.getAncestor(2);
                if (section != null) {
                    PageSetup page = section.getPageSetup();
                    // Horizontal position comes only from the instance table; -10001 skips it. The
                    // value is divided by 1000, so 500 with layout mode 1 on a page 612 wide sets
                    // left to 306.
                    Object horizontal = this.attributes.getRaw(1986);
                    if (horizontal != null) {
                        Integer position = (Integer)horizontal;
                        if (position != -10001) {
                            double percent = (double)position / 1000.0D;
                            // Layout mode picks the reference: 0 content width, 1 page width, 4 or
                            // 7 left margin, 5 or 6 right margin. Other modes leave left
                            // unchanged, though the inset is still added.
                            switch(this.getLayoutMode()) {
                                case 0:
                                    this.setLeft(page.getContentWidth() * percent);
                                    break;
                                case 1:
                                    this.setLeft(percent * page.getPageWidth());
                                    break;
                                case 4:
                                case 7:
                                    this.setLeft(percent * page.getLeftMargin());
                                    break;
                                case 5:
                                case 6:
                                    this.setLeft(percent * page.getRightMargin());
                                    break;
                                default:
                                    break;
                            }

                            if (kind == 0) {
                                // Kind 0 shapes are shifted by their left inset, converted by
                                // dividing by 12700.
                                double inset = (double)(Integer)this.getAttribute(4143) / 12700.0D;
                                if (!MathUtil.isZero(inset)) {
                                    this.setLeft(this.getLeft() + inset);
                                }
                            }
                        }
                    }

                    // Vertical position is skipped inside an ancestor of type 5. Here the auto-fit
                    // mode picks the reference: 0 content height, 1 page height, 4, 6 or 7 top
                    // margin, 5 bottom margin.
                    if (this.getAncestor(5) == null) {
                        Object vertical = this.attributes.getRaw(1987);
                        if (vertical != null) {
                            Integer position = (Integer)vertical;
                            if (position != -10001) {
                                double percent = (double)position / 1000.0D;
                                switch(this.getAutoFitMode()) {
                                    case 0:
                                        this.setTop(page.getContentHeight() * percent);
                                        break;
                                    case 1:
                                        this.setTop(page.getPageHeight() * percent);
                                        break;
                                    case 4:
                                    case 6:
                                    case 7:
                                        this.setTop(page.getTopMargin() * percent);
                                        break;
                                    case 5:
                                        this.setTop(page.getBottomMargin() * percent);
                                        break;
                                    default:
                                        break;
                                }

                                if (kind == 0) {
                                    double inset = (double)(Integer)this.getAttribute(4144) / 12700.0D;
                                    if (!MathUtil.isZero(inset)) {
                                        this.setTop(this.getTop() + inset);
                                    }
                                }
                            }
                        }
                    }

                    // Relative width applies only to non-editable shapes and only for a positive
                    // percent; setWidth resets it to 0. Unknown reference values keep the current
                    // width.
                    if (!this.isEditable()) {
                        Object relativeWidth = this.attributes.get(1984);
                        if (relativeWidth != null) {
                            double percent = (double)(Integer)relativeWidth / 1000.0D;
                            if (!(percent <= 0.0D)) {
                                double width = this.getWidth();
                                int relativeFrom = (Integer)this.getAttribute(1988);
                                switch(relativeFrom) {
                                    case 0:
                                        width = page.getContentWidth() * percent;
                                        break;
                                    case 1:
                                        width = page.getPageWidth() * percent;
                                        break;
                                    case 2:
                                    case 5:
                                        width = page.getLeftMargin() * percent;
                                        break;
                                    case 3:
                                    case 4:
                                        width = page.getRightMargin() * percent;
                                        break;
                                    default:
                                        break;
                                }

                                // The page-derived width is recorded before insets are removed,
                                // leaving the stored height half untouched.
                                this.relativeSize = DataUtils.packFloats((float)width, DataUtils.highFloat(this.relativeSize));
                                if (kind == 0) {
                                    double leftInset = (double)(Integer)this.getAttribute(4143) / 12700.0D;
                                    double rightInset = (double)(Integer)this.getAttribute(4145) / 12700.0D;
                                    if (!MathUtil.isZero(leftInset) || !MathUtil.isZero(rightInset)) {
                                        // Insets are subtracted with a floor of 0.75: width 100
                                        // with insets 5 and 5 gives 90, while width 1 with insets
                                        // 1 and 1 gives 0.75.
                                        width = Math.max(0.75D, width - leftInset - rightInset);
                                    }
                                }

                                double absoluteWidth = Math.abs(width);
                                // For a vertically rotated shape the resolved width is written to
                                // its height, since the shape stands sideways.
                                if (this.isVerticalRotation()) {
                                    this.setRawHeight(absoluteWidth, false);
                                } else {
                                    this.setRawWidth(absoluteWidth, false);
                                }
                            }
                        }
                    }

                    // Relative height is not gated by isEditable. Reference 0 is content height, 1
                    // page height, 2, 4 or 5 top margin, and 3 bottom margin.
                    Object relativeHeight = this.attributes.get(1985);
                    if (relativeHeight != null) {
                        double percent = (double)(Integer)relativeHeight / 1000.0D;
                        if (!(percent <= 0.0D)) {
                            double height = this.getHeight();
                            int relativeFrom = (Integer)this.getAttribute(1989);
                            switch(relativeFrom) {
                                case 0:
                                    height = page.getContentHeight() * percent;
                                    break;
                                case 1:
                                    height = page.getPageHeight() * percent;
                                    break;
                                case 2:
                                case 4:
                                case 5:
                                    height = page.getTopMargin() * percent;
                                    break;
                                case 3:
                                    height = page.getBottomMargin() * percent;
                                    break;
                                default:
                                    break;
                            }

                            this.relativeSize = DataUtils.packFloats(Float.intBitsToFloat((int)this.relativeSize), (float)height);
                            if (kind == 0) {
                                double topInset = (double)(Integer)this.getAttribute(4144) / 12700.0D;
                                double bottomInset = (double)(Integer)this.getAttribute(4146) / 12700.0D;
                                if (!MathUtil.isZero(topInset) || !MathUtil.isZero(bottomInset)) {
                                    height = Math.max(0.75D, height - topInset - bottomInset);
                                }
                            }

                            double absoluteHeight = Math.abs(height);
                            if (this.isVerticalRotation()) {
                                this.setRawWidth(absoluteHeight, false);
                                // The sideways case writes the width and ends here, so the height
                                // is not also overwritten.
                                return;
                            }

                            this.setRawHeight(absoluteHeight, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Images (75), type 100, type 0, OLE objects and controls all report false.
     */
    public final boolean isRenderable() {
        return this.getShapeType() != 75 && this.getShapeType() != 100 && this.getShapeType() != 0 && !this.isSpecialType();
    }

    public final ContainerElement getContainerNode() {
        ContainerElement cached = this.container;
        if (cached != null) {
            return cached;
        } else {
            ElementBase content = this.context;
            // A context that is not a ContainerElement leaves the cache null, so later calls test
            // context again.
            return this.container = content instanceof ContainerElement ? (ContainerElement) content : null;
        }
    }

    /**
     * Null content clears both context and shapeProperties, so the next getShapeProperties call
     * creates a fresh default object.
     */
    public final void setContent(ElementBase content) {
        if (content != null) {
            content.shape = this;
        }

        this.context = content;
        this.shapeProperties = content;
    }

    public final String getName() {
        String name = this.getShapeProperties().getName();
        return StringUtil.hasText(name) ? name : "";
    }

    /**
     * Null is rejected before the properties are touched; an empty string is accepted.
     */
    public final void setName(String name) {
        Preconditions.checkNotNull(name, "value");
        this.getShapeProperties().setName(name);
    }

    public final String getDescription() {
        return (String)this.getAttribute(898);
    }

    public final String getDisplayText() {
        return (String)this.getAttribute(4120);
    }

    public final String getLinkAddress() {
        return (String)this.getAttribute(909);
    }

    /**
     * Reads attribute 899 through the fallback, unlike computeBounds, which uses the instance-only
     * attribute 325.
     */
    public final long[] getPathPoints() {
        return NodeUtils.toPackedPoints((PathPoint[])this.getAttribute(899), (long[])null);
    }

    public final int getShapeType() {
        return this.getShapeProperties().getShapeType();
    }

    @Override
    public final int getFlip() {
        return this.getFlipMode();
    }

    public final int getFlipMode() {
        return (Integer)this.getAttribute(4154);
    }

    public final void setFlipMode(int value) {
        this.setAttribute(4154, value);
    }

    public final void setVerticalType(int value) {
        if (this.kind == 1) {
            VerticalTextMode mode = VerticalTextModes.DEFAULT;
        }

        this.setAttribute(4155, value);
    }

    /**
     * Also used by applyAutoSizing to choose the vertical reference for percentage positions.
     */
    public final int getAutoFitMode() {
        return (Integer)this.getAttribute(914);
    }

    public final void setAutoFitMode(int value) {
        this.setAttribute(914, value);
    }

    /**
     * These four insets use attributes 900 to 903 divided by 12700, separate from attributes 4143
     * to 4146 that the bounds methods use.
     */
    public final double getLeftInset() {
        return (double)(Integer)this.getAttribute(900) / 12700.0D;
    }

    public final double getTopInset() {
        return (double)(Integer)this.getAttribute(901) / 12700.0D;
    }

    public final double getRightInset() {
        return (double)(Integer)this.getAttribute(902) / 12700.0D;
    }

    public final double getBottomInset() {
        return (double)(Integer)this.getAttribute(903) / 12700.0D;
    }

    /**
     * A shape is top level when it has no parent or its parent is neither node type 17 nor 18.
     */
    public final boolean isTopLevel() {
        return this.getParent() == null || this.getParent().getNodeType() != 17 && this.getParent().getNodeType() != 18;
    }

    /**
     * Walks parents until isTopLevel holds; each intermediate parent is cast to ShapeNode.
     */
    public final ShapeNode getTopLevelShape() {
        ShapeNode shape;
        for(shape = this; !shape.isTopLevel(); shape = (ShapeNode)shape.getParent()) {
        }

        return shape;
    }

    public final boolean isImage() {
        return this.getShapeType() == 75;
    }

    /**
     * True only for the fixed set of shape types listed below.
     */
    public final boolean isSpecialKind() {
        switch(this.getShapeType()) {
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 120:
            case 177:
                return true;
            default:
                return false;
        }
    }

    /**
     * OLE objects (type -2) and controls (type 201) are the special types.
     */
    public final boolean isSpecialType() {
        return this.isOleObject() || this.isControl();
    }

    public final boolean isGraphicFrame() {
        return this.getShapeType() == 202;
    }

    public final boolean isOleObject() {
        return this.getShapeType() == -2;
    }

    public final boolean isLocked() {
        return this.getShapeProperties().isLocked();
    }

    public final boolean isHidden() {
        return this.getShapeProperties().isHidden();
    }

    /**
     * True only for an EmbeddedObject whose package manifest has parts, including the part stored
     * under the fixed identifier below with non-null data.
     */
    public final boolean hasChartData() {
        ElementBase content = this.context;
        EmbeddedObject object = content instanceof EmbeddedObject ? (EmbeddedObject) content : null;
        if (object != null) {
            ObjectPackage objectPackage = object.objectPackage;
            if (objectPackage != null && objectPackage.getManifest().hasParts()) {
                PackagePart part = (PackagePart)((PartMap)object.objectPackage.getManifest().parts).get("{96DAC541-7B7A-43D3-8B79-37D633B846F1}");
                if (part != null && part.data != null) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A type 18 node answers for itself; any other shape checks each type 18 node that the query
     * yields and stops at the first active one.
     */
    public final boolean hasActiveDescendant() {
        if (this.getNodeType() == 18) {
            return this.isActive();
        } else {
            NodeQuery query = new NodeQuery(this, 18, true);
            NodeIterator iterator = new NodeIterator(query);

            while(iterator.hasNext()) {
                if (((FrameShape)iterator.next()).isActive()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Frame offsets and extents come straight from ShapeProperties; getPositionPacked and
     * getPixelSize pack the same values.
     */
    public final int getFrameX() {
        return this.getShapeProperties().getOffsetX();
    }

    public final int getFrameY() {
        return this.getShapeProperties().getOffsetY();
    }

    public final int getFrameWidth() {
        return this.getShapeProperties().getExtentWidth();
    }

    public final int getFrameHeight() {
        return this.getShapeProperties().getExtentHeight();
    }

    public final void setFrameWidth(int value) {
        this.getShapeProperties().setFrameWidth(value);
    }

    public final void setFrameHeight(int value) {
        this.getShapeProperties().setFrameHeight(value);
    }

    public abstract boolean isEditable();

    /**
     * The binding is the direct parent paragraph, or null when the parent is anything else.
     */
    @Override
    public final Paragraph getBinding() {
        return this.getParentParagraph();
    }

    /**
     * A null value in the instance table counts as absent, so storing null falls back to the
     * defaults.
     */
    public final Object getAttribute(int id) {
        Object value = this.attributes.get(id);
        if (value != null) {
            return value;
        } else {
            return this.lookupAttribute(id);
        }
    }

    public final boolean hasType() {
        return this.getShapeType() != -1;
    }

    /**
     * Type-specific defaults win; the shared DEFAULTS table is used only when the type has none.
     */
    public final Object lookupAttribute(int id) {
        PropertyLookup defaults = ShapeDefaults.forType(this.getShapeType());
        return defaults != null ? defaults.getValue(id) : PropertyTable.DEFAULTS.getValue(id);
    }

    /**
     * Writes only the instance table; ShapeProperties-backed values such as width and height are
     * not affected.
     */
    public final void setAttribute(int id, Object value) {
        this.attributes.put(id, value);
    }

    public final void removeAttribute(int id) {
        this.attributes.remove(id);
    }

    public final boolean hasDescription() {
        return StringUtil.hasText(this.getDescription());
    }

    public int getColorIndex() {
        return (Integer)this.getAttribute(771);
    }

    public final boolean isBehindText() {
        return (Boolean)this.getAttribute(954);
    }

    /**
     * Both sizes are snapped first. The rectangle is rotated by 90 only when the compatibility
     * mode is above 12 and the angle counts as sideways.
     */
    public final Rect getRotatedBounds(double angle) {
        float height = this.snapToGrid((float)this.getHeight());
        float width = this.snapToGrid((float)this.getWidth());
        Rect rect = new Rect(0.0F, 0.0F, width, height);
        return this.getDocument().settings.compatibility.mode > 12 && AngleUtil.isSideways((float)angle) ? MathUtil.rotate(rect, 90.0F) : rect;
    }

    // Rounds top-level content sizes down to a multiple of 635 EMU.
    public final float snapToGrid(float value) {
        // Only top-level shapes with content are snapped. For example, if Units.toEmu yields
        // 1,270,500, flooring by 635 gives 1,270,000 and the result is 100.0.
        return this.isTopLevel() && this.context != null ? (float)(Math.floor((double)((float)Units.toEmu(value)) / 635.0D) * 635.0D / 12700.0D) : value;
    }

    /**
     * Extent width sits in the low 32 bits and extent height in the high 32 bits; transformToRoot
     * and getPackedSize read them that way.
     */
    public final long getPixelSize() {
        return TextAppender.pack(this.getShapeProperties().getExtentWidth(), this.getShapeProperties().getExtentHeight());
    }

    public final long getPositionPacked() {
        return TextAppender.pack(this.getShapeProperties().getOffsetX(), this.getShapeProperties().getOffsetY());
    }

    /**
     * Low half goes to the logical width and the unsigned high half to the logical height,
     * matching the packing of getPixelSize.
     */
    public final void setLogicalSize(long size) {
        ShapeProperties properties = this.getShapeProperties();
        properties.setLogicalWidthValue((int)size);
        properties.setLogicalHeightValue((int)(size >>> 32));
    }

    /**
     * Compares the raw stored integers, so true only when all four are exactly zero.
     */
    public final boolean hasNoInsets() {
        return (Integer)this.getAttribute(4143) == 0 && (Integer)this.getAttribute(4145) == 0
                && (Integer)this.getAttribute(4144) == 0 && (Integer)this.getAttribute(4146) == 0;
    }

    /**
     * Default-block shapes return the converted value as is. For others, the bottom inset (4146)
     * becomes zero when the compatibility mode is nonzero and below 15, the block type is not 1
     * and the parent paragraph sits in node type 7. Values below 0.05, including negatives, become
     * 0.
     */
    public final float getInsetValue(int id) {
        float value = (float)((double)(Integer)this.getAttribute(id) / 12700.0D);
        if (this.isDefaultBlock()) {
            return value;
        } else {
            if (id == 4146) {
                boolean inCell = this.getParentParagraph() != null && this.getParentParagraph().getParent() != null && this.getParentParagraph().getParent().getNodeType() == 7;
                boolean isInlineBlock = this.getBlockType() == 1;
                if (this.getDocument().settings.compatibility.mode != 0 && this.getDocument().settings.compatibility.mode < 15 && !isInlineBlock && inCell) {
                    value = 0.0F;
                }
            }

            return (double)value < 0.05D ? 0.0F : value;
        }
    }

    /**
     * The high half of getPackedSize, which is either the extent height or the cached fallback
     * height.
     */
    public final int getHeightPixels() {
        return (int)(this.getPackedSize() >>> 32);
    }

    public final boolean isDefaultBlock() {
        return this.getBlockType() == 0;
    }

    /**
     * Only a direct Paragraph parent counts; getBinding and getInsetValue rely on this.
     */
    public final Paragraph getParentParagraph() {
        CompositeNode parent = this.getParent();
        return parent instanceof Paragraph ? (Paragraph) parent : null;
    }

    public final int getAlignment() {
        return (Integer)this.getAttribute(911);
    }

    /**
     * Mixes names, texts, flip, geometry, flags and insets with repeated multiply-then-xor by
     * 16777619. Int overflow wraps, field order matters, and the final int is sign-extended to
     * long.
     */
    public final long computeHash() {
        int hash = this.getTypeName().hashCode() ^ 0x50c5d1f;
        hash = hash * 16777619 ^ this.getName().hashCode();
        hash = hash * 16777619 ^ this.getDescription().hashCode();
        hash = hash * 16777619 ^ this.getDisplayText().hashCode();
        hash = hash * 16777619 ^ this.getLinkAddress().hashCode();
        hash = hash * 16777619 ^ this.getTextValue().hashCode();
        hash = hash * 16777619 ^ this.getFlipMode();
        hash = hash * 16777619 ^ HashUtil.hash(this.getWidth());
        hash = hash * 16777619 ^ HashUtil.hash(this.getHeight());
        hash = hash * 16777619 ^ ((Boolean)this.getAttribute(4099) ? 1 : 0);
        hash = hash * 16777619 ^ ((Boolean)this.getAttribute(950) ? 1 : 0);
        hash = hash * 16777619 ^ (this.isBehindText() ? 1 : 0);
        hash = hash * 16777619 ^ HashUtil.hash(this.getLeft());
        hash = hash * 16777619 ^ HashUtil.hash(this.getTop());
        hash = hash * 16777619 ^ HashUtil.hash(this.getWidth() + this.getLeft());
        hash = hash * 16777619 ^ HashUtil.hash(this.getHeight() + this.getTop());
        hash = hash * 16777619 ^ HashUtil.hash(this.getTopInset());
        hash = hash * 16777619 ^ HashUtil.hash(this.getBottomInset());
        hash = hash * 16777619 ^ HashUtil.hash(this.getLeftInset());
        hash = hash * 16777619 ^ HashUtil.hash(this.getRightInset());
        return (long)(hash * 16777619 ^ this.getBlockType());
    }

    // The formatting of its anchor character, whether it sits in its line of text (wrap type 0), and
    // whether what it draws from is at hand.
    public RunProperties styles = new RunProperties();

    /**
     * Same test as isDefaultBlock: block type 0.
     */
    public final boolean isInline() {
        return this.getBlockType() == 0;
    }

    /**
     * Subclasses decide what resolving means; nothing here calls these two methods.
     */
    public abstract boolean isResolved();

    public abstract void resolve();

    // Its position's properties.
    private Props positionProperties;

    /**
     * Created on first access and kept for later calls; cloneNode does not touch it.
     */
    public final Props getPositionProperties() {
        if (this.positionProperties == null) {
            this.positionProperties = new Props();
        }
        return this.positionProperties;
    }
}
