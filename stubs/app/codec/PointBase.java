// BouncyCastle's curve point (ECPoint), under the name that app.codec's PrimeCurve uses: a point's curve
// and coordinates; the point at infinity has null ones.
package app.codec;

public abstract class PointBase
{
    public final Curve curve;
    public final FieldElement x, y;
    public final FieldElement[] zs;

    protected PointBase(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs)
    {
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.zs = zs;
    }
}
