/*
 * FieldElement constructed with 0 that also publishes BigInteger 2.
 */
package app.codec;

import java.math.BigInteger;

public final class FieldTwo extends FieldElement
{
    public static final BigInteger TWO = BigInteger.valueOf(2L);

    protected FieldTwo()
    {
        super(0);
    }
}
