/*
 * Value key of three BigIntegers and a KeyType; equality and hash use only the three numbers, so
 * keys that differ only in type are equal.
 */
package app.codec;

import java.math.BigInteger;

public final class TripleKey
{
    public BigInteger first, second, third;
    public KeyType type;

    public TripleKey()
    {
    }

    public TripleKey(BigInteger first, BigInteger second, BigInteger third, KeyType type)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o instanceof TripleKey)
        {
            TripleKey other = (TripleKey) o;
            // All three numbers must be non-null before equals or hashCode runs, and the no-arg
            // constructor leaves them null.
            return other.first.equals(first) && other.second.equals(second) && other.third.equals(third);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        int hash = third.hashCode();
        hash = hash * 31 + first.hashCode();
        hash = hash * 31 + second.hashCode();
        return hash;
    }

}
