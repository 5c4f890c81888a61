// BouncyCastle's point on a prime-field curve (SecP160K1Point), under the name that app.codec's PrimeCurve
// uses. The last argument is the renamed library's role number (PrimeCurve passes 10); nothing reads it.
package app.codec;

public final class CurvePoint extends PointBase
{
    public CurvePoint(Curve curve, FieldElement x, FieldElement y, int role)
    {
        super(curve, x, y, null);
    }

    public CurvePoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs, int role)
    {
        super(curve, x, y, zs);
    }
}
