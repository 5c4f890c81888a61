// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's fill: the shape that it is bound to, and its picture data.
package app.layout;

import app.codec.ColorValue;

public abstract class Fill {
    protected ShapeNode shape;

    public void bind(ShapeNode shape) {
        this.shape = shape;
    }

    public abstract byte[] getData();

    // The fill as OfficeArt keeps it in the shape's attributes: on (443), type (384: 0 solid,
    // 1 pattern, 2 texture, 3 picture, 4 to 8 shades, 9 background), colour (385), second colour (387),
    // opacity (386, 16.16 fixed point), angle (395, the same) and picture.

    public boolean getOn() {
        return (Boolean) shape.getAttribute(443);
    }

    public int getType() {
        Object type = shape.getAttribute(384);
        return type != null ? (Integer) type : 0;
    }

    public ColorValue getColor() {
        Object color = shape.getAttribute(385);
        return color != null ? (ColorValue) color : ColorValue.DEFAULT_FILL_COLOR;
    }

    /** The second colour: a pattern's background, a shade's end. */
    public ColorValue getMode() {
        Object color = shape.getAttribute(387);
        return color != null ? (ColorValue) color : ColorValue.DEFAULT_FILL_COLOR;
    }

    public double getOpacity() {
        Object opacity = shape.getAttribute(386);
        return opacity != null ? (Integer) opacity / 65536.0 : 1;
    }

    public float getAngle() {
        Object angle = shape.getAttribute(395);
        return angle != null ? (Integer) angle / 65536f : 0;
    }

    public byte[] getImage() {
        return getData();
    }

    /** A texture is tiled; a picture is stretched over the shape. */
    public boolean isTiled() {
        return getType() == 2;
    }
}
