// BouncyCastle's ASN1Primitive with ASN1GeneralizedTime's reading of its time string, under the name that
// app.codec's GeneralizedTimeValue (BouncyCastle's DERGeneralizedTime) extends. BouncyCastle's own are
// closed to subclasses outside its package. The string is YYYYMMDDHH[MM[SS[.fff]]] and Z or an offset.
package app.codec;

import java.io.IOException;

public abstract class Asn1Primitive
{
    protected final byte[] encoding;

    protected Asn1Primitive(byte[] encoding)
    {
        this.encoding = encoding;
    }

    public abstract int encodedLength();

    public abstract void writeTo(MatchGroups out) throws IOException;

    protected boolean hasMinutes()
    {
        return isDigit(10) && isDigit(11);
    }

    protected boolean hasSeconds()
    {
        return isDigit(12) && isDigit(13);
    }

    protected boolean hasFraction()
    {
        return encoding.length > 14 && encoding[14] == '.';
    }

    private boolean isDigit(int pos)
    {
        return pos < encoding.length && encoding[pos] >= '0' && encoding[pos] <= '9';
    }
}
