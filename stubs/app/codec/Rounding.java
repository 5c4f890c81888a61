// Part of the document engine that app/layout comes from (library of unknown origin, not served): a size
// of whole units (two ints packed by TextAppender.pack) as a size of floats (DataUtils.packFloats).
package app.codec;

public class Rounding {
    public static long round(long packedInts) {
        return DataUtils.packFloats((int) packedInts, (int) (packedInts >>> 32));
    }
}
