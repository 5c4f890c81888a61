// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// picture's descriptor in a binary Word document's data stream (PICF, 68 bytes): its size with its data
// (lcb), header size, map mode (0x64 a shape, 0x66 a shape with a linked file's name after the
// descriptor), its kind (pictureType, where a shape's mode leaves mfpf.xExt unused), goal size (twips),
// scale (tenths of a percent) and borders (Brc80: width in eighths of a point, style, no colour, space).
package app.layout;

import app.codec.DataUtils;
import app.common.DataStreamWriter;

public class PictureDescriptor {
    public int size;
    public int mapMode;
    public int pictureType;
    public int goalWidth;
    public int goalHeight;
    public int scaleX;
    public int scaleY;
    public StrokeStyle borderTop;
    public StrokeStyle borderLeft;
    public StrokeStyle borderBottom;
    public StrokeStyle borderRight;

    /** The size (packed by DataUtils.packFloats) as drawn: width and height swapped when turned on its side. */
    public static long packSize(long size, double rotation) {
        double angle = (rotation % 180 + 180) % 180;
        return angle >= 45 && angle < 135 ? DataUtils.packFloats(DataUtils.highFloat(size), Float.intBitsToFloat((int) size)) : size;
    }

    public void write(DataStreamWriter out) {
        out.writeInt(size);
        out.writeShort(0x44);
        out.writeShort(mapMode);
        out.writeShort(pictureType);
        out.writeBytes(new byte[18]);   // yExt, swHMF, the inner header
        out.writeShort(goalWidth);
        out.writeShort(goalHeight);
        out.writeShort(scaleX);
        out.writeShort(scaleY);
        out.writeBytes(new byte[10]);   // the cropping, fReserved and bpp
        for (StrokeStyle border : new StrokeStyle[] {borderTop, borderLeft, borderBottom, borderRight}) {
            out.writeInt(border == null ? 0 : Math.min(border.width, 255) | (border.lineStyle & 0xFF) << 8
                    | (Math.min((int) border.getDistanceFromText(), 31) << 24));
        }
        out.writeBytes(new byte[6]);    // dxaReserved3, dyaReserved3, cProps
    }
}
