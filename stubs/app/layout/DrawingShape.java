// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// drawing shape, the engine's shape that a caller makes (node type 17): its attributes (ShapeNode's), its
// state (bounds, geometry, fill; bounds from its size until set), the scale it is drawn at, its layer's
// offset, and its layout model's style options. Kind 0 is a DrawingML shape; other kinds are legacy
// (VML, binary) shapes.
package app.layout;

import app.codec.Calc;
import app.codec.FloatRect;
import app.codec.Rect;

public class DrawingShape extends ShapeNode {
    private final ShapeState state = new ShapeState();
    public final DrawingModel model = new DrawingModel();
    public float scale = 1;
    public int layerOffset;
    public boolean editable;

    public DrawingShape() {
        this(null, (byte) 0);
    }

    public DrawingShape(ShapeRecord record, byte kind) {
        super(record, kind);
    }

    @Override
    public int getNodeType() {
        return 17;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    public ShapeState getState() {
        if (state.bounds == null) {
            state.bounds = new FloatRect(0, 0, (float) getWidth(), (float) getHeight());
        }
        return state;
    }

    public boolean isLegacy() {
        return kind != 0;
    }

    public Object getProperty(int id) {
        return getAttribute(id);
    }

    public void setProperty(int id, Object value) {
        setAttribute(id, value);
    }

    public float getRotation() {
        return (float) getRotationAngle();
    }

    public Rect getRect() {
        return new Rect((float) getLeft(), (float) getTop(), (float) getWidth(), (float) getHeight());
    }

    /** The bounding box of the shape's rectangle turned by the angle about its centre. */
    public Rect getRotatedRect(double degrees) {
        return Calc.rotate(getRect(), (float) degrees);
    }

    /** Whether its content is an embedded object with a package. */
    public boolean hasObjectData() {
        return context instanceof EmbeddedObject && ((EmbeddedObject) context).objectPackage != null;
    }

    // Its picture and OLE object, as a binary Word document writes them. It is resolved once a
    // linked picture that the document keeps has been read.
    private final ImageData imageData = new ImageData();
    private final OleFormat oleFormat = new OleFormat();

    public ImageData getImageData() {
        return imageData;
    }

    public OleFormat getOleFormat() {
        return oleFormat;
    }

    @Override
    public boolean isResolved() {
        ImageData image = getImageData();
        return image.source == null || image.linkOnly || image.hasImage();
    }

    @Override
    public void resolve() {
        getImageData().setData(getImageData().source.readBytes());
    }
}
