// BouncyCastle's DER length-field size (StreamUtil.calculateBodyLength, not public there), under the name
// that app.codec's GeneralizedTimeValue calls.
package app.codec;

public final class ComputedStyle
{
    /** One byte below 128; else one byte that counts the length's own bytes, then those bytes. */
    public static int sizeOfLength(int length)
    {
        int size = 1;
        if (length > 127)
            for (int rest = length; rest != 0; rest >>>= 8)
                size++;
        return size;
    }
}
