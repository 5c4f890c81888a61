// Part of the document engine that app/layout comes from (library of unknown origin, not served): a shape's
// outline as the renderer takes it: its segments (ops) and points (packed by DataUtils.packFloats) in the
// shape's coordinate units, the text space, the sizes it is fitted to (packed) and the vertices' clipping.
package app.layout;

import app.codec.FloatRect;

public class DrawParams {
    public DrawOp[] ops;
    public long[] points;
    public FloatRect space;
    public long width;
    public long height;
    public ClipFlags[] clip;
}
