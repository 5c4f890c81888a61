// BouncyCastle's prime-field element (ECFieldElement.Fp), under the name that app.codec's PrimeCurve uses:
// it holds its value.
package app.codec;

import java.math.BigInteger;

public final class BigFieldElement extends FieldElement
{
    public final BigInteger value;

    public BigFieldElement(BigInteger value)
    {
        super(0);
        this.value = value;
    }
}
