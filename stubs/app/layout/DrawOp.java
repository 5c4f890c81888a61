// Part of the document engine that app/layout comes from (library of unknown origin, not served): a segment
// of a shape's path (OfficeArt's MSOPATHINFO): its code (0 line to, 1 curve to, 2 move to, 3 close, 4 end,
// 0xA0 and up the escapes, 0xA0 | escape code) and its count (of lines or curves; of points for an escape).
package app.layout;

public class DrawOp {
    public final int code;
    public final int count;

    public DrawOp(int code, int count) {
        this.code = code;
        this.count = count;
    }
}
