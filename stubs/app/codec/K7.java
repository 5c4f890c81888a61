// The path library's cubic curve (see o1_2): start a, control points b and c, end d, each packed
// as in k7.
package app.codec;

public final class K7 {

    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public K7(long a, long b, long c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
