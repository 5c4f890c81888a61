// BouncyCastle's field element (ECFieldElement) with its 160-bit word form (Nat160), under the name that
// app.codec's PrimeCurve and FieldTwo use: a value as five 32-bit words, least significant first.
package app.codec;

import java.math.BigInteger;

public abstract class FieldElement
{
    public static final int WORDS = 5;

    /** FieldTwo and BigFieldElement pass 0: the renamed library's role number; nothing reads it. */
    protected FieldElement(int role)
    {
    }

    public static void encodeInto(BigInteger value, int[] words, int off)
    {
        for (int i = 0; i < WORDS; i++)
            words[off + i] = value.shiftRight(32 * i).intValue();
    }

    public static BigInteger decodeFrom(int[] words, int off)
    {
        BigInteger value = BigInteger.ZERO;
        for (int i = WORDS - 1; i >= 0; i--)
            value = value.shiftLeft(32).or(BigInteger.valueOf(words[off + i] & 0xFFFFFFFFL));
        return value;
    }
}
