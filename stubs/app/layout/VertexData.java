// Part of the document engine that app/layout comes from (library of unknown origin, not served): a vertex,
// its point packed in a long (x's float bits low, y's high, as DataUtils.packFloats gives them).
package app.layout;

public class VertexData {
    public final long bits;

    public VertexData(long bits) {
        this.bits = bits;
    }
}
