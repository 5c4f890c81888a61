// BouncyCastle's RIPEMD-160 digest (Dobbertin, Bosselaers, Preneel) under this name, its state in the
// public fields that app.digest.Ripemd160Digest's clone copies. Ripemd128State and Ripemd256State use the
// first four rounds of its tables.
package digests;

import org.bouncycastle.util.Memoable;

public final class Ripemd160State extends WordBlockDigest {
    /** Message word order and rotations of the left line (R, S) and the right line (RP, SP). */
    static final int[] R = {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
        7, 4, 13, 1, 10, 6, 15, 3, 12, 0, 9, 5, 2, 14, 11, 8,
        3, 10, 14, 4, 9, 15, 8, 1, 2, 7, 0, 6, 13, 11, 5, 12,
        1, 9, 11, 10, 0, 8, 12, 4, 13, 3, 7, 15, 14, 5, 6, 2,
        4, 0, 5, 9, 7, 12, 2, 10, 14, 1, 3, 8, 11, 6, 15, 13};
    static final int[] RP = {
        5, 14, 7, 0, 9, 2, 11, 4, 13, 6, 15, 8, 1, 10, 3, 12,
        6, 11, 3, 7, 0, 13, 5, 10, 14, 15, 8, 12, 4, 9, 1, 2,
        15, 5, 1, 3, 7, 14, 6, 9, 11, 8, 12, 2, 10, 0, 4, 13,
        8, 6, 4, 1, 3, 11, 15, 0, 5, 12, 2, 13, 9, 7, 10, 14,
        12, 15, 10, 4, 1, 5, 8, 7, 6, 2, 13, 14, 0, 3, 9, 11};
    static final int[] S = {
        11, 14, 15, 12, 5, 8, 7, 9, 11, 13, 14, 15, 6, 7, 9, 8,
        7, 6, 8, 13, 11, 9, 7, 15, 7, 12, 15, 9, 11, 7, 13, 12,
        11, 13, 6, 7, 14, 9, 13, 15, 14, 8, 13, 6, 5, 12, 7, 5,
        11, 12, 14, 15, 14, 15, 9, 8, 9, 14, 5, 6, 8, 6, 5, 12,
        9, 15, 5, 11, 6, 8, 13, 12, 5, 12, 13, 14, 11, 8, 5, 6};
    static final int[] SP = {
        8, 9, 9, 11, 13, 15, 15, 5, 7, 7, 8, 11, 14, 14, 12, 6,
        9, 13, 15, 7, 12, 8, 9, 11, 7, 7, 12, 7, 6, 15, 13, 11,
        9, 7, 15, 11, 8, 6, 6, 14, 12, 13, 5, 14, 13, 13, 7, 5,
        15, 5, 8, 11, 14, 14, 6, 14, 6, 9, 12, 9, 12, 5, 15, 8,
        8, 5, 12, 9, 12, 5, 14, 6, 8, 13, 6, 5, 15, 13, 11, 11};
    private static final int[] K = {0, 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc, 0xa953fd4e};
    private static final int[] KP = {0x50a28be6, 0x5c4dd124, 0x6d703ef3, 0x7a6d76e9, 0};

    public int h1, h2, h3, h4, h5;

    public Ripemd160State() {
        super(16, true);
        reset();
    }

    public Ripemd160State(Ripemd160State t) {
        super(t);
        copyFrom(t);
    }

    public void copyFrom(Ripemd160State t) {
        copyWords(t);
        h1 = t.h1;
        h2 = t.h2;
        h3 = t.h3;
        h4 = t.h4;
        h5 = t.h5;
    }

    /** The boolean function of the given round (0 to 4). */
    static int f(int round, int x, int y, int z) {
        switch (round) {
            case 0: return x ^ y ^ z;
            case 1: return (x & y) | (~x & z);
            case 2: return (x | ~y) ^ z;
            case 3: return (x & z) | (y & ~z);
            default: return x ^ (y | ~z);
        }
    }

    @Override
    public String getAlgorithmName() {
        return "RIPEMD160";
    }

    @Override
    public int getDigestSize() {
        return 20;
    }

    @Override
    public void reset() {
        super.reset();
        h1 = 0x67452301;
        h2 = 0xefcdab89;
        h3 = 0x98badcfe;
        h4 = 0x10325476;
        h5 = 0xc3d2e1f0;
    }

    @Override
    protected void compress() {
        int a = h1, b = h2, c = h3, d = h4, e = h5;
        int ap = h1, bp = h2, cp = h3, dp = h4, ep = h5;
        for (int j = 0; j < 80; j++) {
            final int round = j >> 4;
            int t = Integer.rotateLeft(a + f(round, b, c, d) + words[R[j]] + K[round], S[j]) + e;
            a = e;
            e = d;
            d = Integer.rotateLeft(c, 10);
            c = b;
            b = t;
            t = Integer.rotateLeft(ap + f(4 - round, bp, cp, dp) + words[RP[j]] + KP[round], SP[j]) + ep;
            ap = ep;
            ep = dp;
            dp = Integer.rotateLeft(cp, 10);
            cp = bp;
            bp = t;
        }
        final int t = h2 + c + dp;
        h2 = h3 + d + ep;
        h3 = h4 + e + ap;
        h4 = h5 + a + bp;
        h5 = h1 + b + cp;
        h1 = t;
    }

    @Override
    protected int[] chainingValues() {
        return new int[] {h1, h2, h3, h4, h5};
    }

    @Override
    public Memoable copy() {
        return new Ripemd160State(this);
    }

    @Override
    public void reset(Memoable other) {
        copyFrom((Ripemd160State) other);
    }
}
