// BouncyCastle's curve over a prime field (ECCurve.AbstractFp), under the name that app.codec's PrimeCurve
// uses: the field's prime and the curve's coefficients, order, cofactor and coordinate system.
package app.codec;

import java.math.BigInteger;

public abstract class AbstractCurve implements Curve
{
    public final BigInteger q;
    public FieldElement coeffA, coeffB;
    public BigInteger order, cofactor;
    public int coordinateSystem;

    protected AbstractCurve(BigInteger q)
    {
        this.q = q;
    }
}
