package holder;

/**
 * Holds one value for the merged callback classes; kind tells what the value is (2 a BC Digest,
 * 4 a MessageDigest, 10 written content, 15 a BitSet, 25 an ad item).
 */
public class ValueHolder {
    public final int kind;
    public Object value;
    public boolean flag;

    public ValueHolder(int kind) {
        this.kind = kind;
    }

    public ValueHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ValueHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
