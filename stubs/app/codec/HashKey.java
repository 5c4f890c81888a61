// Library code of unknown origin under a renamed name: a member of CompactHashSet, a value that is equal,
// hashed, ordered and printed as the value it wraps.
package app.codec;

public class HashKey implements Comparable<HashKey> {
    public final Comparable value;

    public HashKey(Comparable value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HashKey && value.equals(((HashKey) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(HashKey other) {
        return value.compareTo(other.value);
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
