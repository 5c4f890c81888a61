// Part of the document engine that app/layout comes from (library of unknown origin, not served): a shape's
// outline as OfficeArt keeps it in its attributes: width (459, EMU; 9525 when unset), colour (448, black),
// second colour (450, white), pattern picture (4111), opacity (449, 16.16 fixed point), fill type (452:
// 0 solid, 1 pattern, 2 texture, 3 picture), compound style (461), dash (462), join (470: 0 bevel, 1 miter,
// 2 round) and end cap (471: 0 round, 1 square, 2 flat).
package app.layout;

import app.codec.ColorValue;

public class FillSpec {
    public final ShapeElement shape;

    public FillSpec(ShapeElement shape) {
        this.shape = shape;
    }

    private int getInt(int id, int unset) {
        Object value = shape.getAttribute(id);
        return value != null ? (Integer) value : unset;
    }

    private ColorValue getColor(int id, int unset) {
        Object value = shape.getAttribute(id);
        return value != null ? (ColorValue) value : new ColorValue(unset);
    }

    /** The width in points. */
    public double getScale() {
        return getInt(459, 9525) / 12700.0;
    }

    public ColorValue getTintColor() {
        return getColor(448, 0xFF000000);
    }

    public ColorValue getLineColor() {
        return getColor(450, 0xFFFFFFFF);
    }

    public byte[] getFillColor() {
        return (byte[]) shape.getAttribute(4111);
    }

    public double getOpacity() {
        return getInt(449, 65536) / 65536.0;
    }

    public int getFillType() {
        return getInt(452, 0);
    }

    public int getLineStyle() {
        return getInt(461, 0);
    }

    public int getDashType() {
        return getInt(462, 0);
    }

    public int getJoinType() {
        return getInt(470, 2);
    }

    public int getWrapType() {
        return getInt(471, 2);
    }
}
