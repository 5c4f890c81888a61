// BouncyCastle's elliptic-curve type (ECCurve's calls), under the name that app.codec's PrimeCurve
// (BouncyCastle's SecP160K1Curve) uses.
package app.codec;

import java.math.BigInteger;

public interface Curve
{
    int getFieldSize();

    FieldElement fromBigInteger(BigInteger x);

    PointBase getInfinity();

    Curve cloneCurve();

    PointBase createPoint(FieldElement x, FieldElement y);

    PointBase createProjectivePoint(FieldElement x, FieldElement y, FieldElement[] zs);

    Precomputation encodePoints(PointBase[] points, int count);

    boolean supportsCoordinateSystem(int coordinateSystem);
}
