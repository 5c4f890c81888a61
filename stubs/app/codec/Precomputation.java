// BouncyCastle's table of curve points (ECLookupTable), under the name that app.codec's PrimeCurve returns
// from encodePoints: the point at an index of the table.
package app.codec;

public interface Precomputation
{
    PointBase lookup(int index);
}
