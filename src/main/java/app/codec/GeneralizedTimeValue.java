/*
 * Wraps a stored GeneralizedTime encoding and writes out a normalized copy. For values ending in
 * Z, absent minutes and seconds are padded with zeros. A fractional second loses its trailing
 * zeros, or the whole fraction when only zeros remain. encodedLength and writeTo both recompute
 * normalizedBytes, so the size they use matches the bytes written.
 */
package app.codec;

import java.io.IOException;

import org.bouncycastle.asn1.BERTags;
import org.bouncycastle.util.Strings;

/**
 * ASN.1 GeneralizedTime primitive, written out in normalized form.
 */
public final class GeneralizedTimeValue extends Asn1Primitive
{
    public GeneralizedTimeValue(byte[] encoding)
    {
        super(encoding);
    }

    @Override
    public final int encodedLength()
    {
        final int bytesLength = normalizedBytes().length;
        // One tag byte, then the length octets for the content size, then the content itself.
        return 1 + ComputedStyle.sizeOfLength(bytesLength) + bytesLength;
    }

    @Override
    public final void writeTo(final MatchGroups out) throws IOException
    {
        out.write(BERTags.GENERALIZED_TIME, normalizedBytes());
    }

    public final byte[] normalizedBytes()
    {
        final byte[] derEncoding = encoding;

        // Only values ending in Z are rewritten; any other encoding is returned unchanged, as the
        // same array.
        if (derEncoding[derEncoding.length - 1] == (byte) 'Z')
        {
            if (!hasMinutes())
            {
                // A value ending in hours then Z, shaped HHZ, grows by four bytes to HH0000Z.
                byte[] fixed = new byte[derEncoding.length + 4];

                // copy in existing data apart from Z
                System.arraycopy(derEncoding, 0, fixed, 0, derEncoding.length - 1);

                // copy in minutes and seconds
                System.arraycopy(Strings.toByteArray("0000Z"), 0, fixed, derEncoding.length - 1, 5);

                return fixed;
            }
            else if (!hasSeconds())
            {
                byte[] fixed = new byte[derEncoding.length + 2];
                System.arraycopy(derEncoding, 0, fixed, 0, derEncoding.length - 1);

                // copy in seconds
                System.arraycopy(Strings.toByteArray("00Z"), 0, fixed, derEncoding.length - 1, 3);

                return fixed;
            }
            else if (hasFraction())
            {
                // Scanning starts just before the Z and walks left over '0' digits: SS.500Z
                // becomes SS.5Z, while SS.000Z reaches the dot and becomes SSZ.
                int last = derEncoding.length - 2; // fractional second field

                // strip trailing zeros of the fraction
                while (last > 0)
                {
                    if (derEncoding[last] != (byte) '0')
                        break;
                    last--;
                }

                if (derEncoding[last] == (byte) '.')
                {
                    byte[] tm = new byte[last + 1];

                    System.arraycopy(derEncoding, 0, tm, 0, last);
                    tm[last] = (byte) 'Z';

                    return tm;
                } else
                {
                    byte[] tm = new byte[last + 2];

                    System.arraycopy(derEncoding, 0, tm, 0, last + 1);
                    tm[last + 1] = (byte) 'Z';

                    return tm;
                }
            }
        }

        return derEncoding;
    }
}
