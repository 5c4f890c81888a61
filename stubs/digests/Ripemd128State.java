// BouncyCastle's RIPEMD-128 digest under this name, its state in the public fields that
// app.digest.Ripemd128Digest's clone copies. Ripemd256State runs its two lines too.
package digests;

import org.bouncycastle.util.Memoable;

public final class Ripemd128State extends WordBlockDigest {
    private static final int[] K = {0, 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc};
    private static final int[] KP = {0x50a28be6, 0x5c4dd124, 0x6d703ef3, 0};

    public int h1, h2, h3, h4;

    public Ripemd128State() {
        super(16, true);
        reset();
    }

    public Ripemd128State(Ripemd128State t) {
        super(t);
        copyFrom(t);
    }

    public void copyFrom(Ripemd128State t) {
        copyWords(t);
        h1 = t.h1;
        h2 = t.h2;
        h3 = t.h3;
        h4 = t.h4;
    }

    /**
     * Runs the 64 steps of the left line on v[0..3] and of the right line on v[4..7] over the words x.
     * With exchange, one register goes across after each round (A, then B, C, D), as RIPEMD-256 does.
     */
    static void lines(int[] v, int[] x, boolean exchange) {
        for (int j = 0; j < 64; j++) {
            final int round = j >> 4;
            int t = Integer.rotateLeft(v[0] + Ripemd160State.f(round, v[1], v[2], v[3]) + x[Ripemd160State.R[j]]
                    + K[round], Ripemd160State.S[j]);
            v[0] = v[3];
            v[3] = v[2];
            v[2] = v[1];
            v[1] = t;
            t = Integer.rotateLeft(v[4] + Ripemd160State.f(3 - round, v[5], v[6], v[7]) + x[Ripemd160State.RP[j]]
                    + KP[round], Ripemd160State.SP[j]);
            v[4] = v[7];
            v[7] = v[6];
            v[6] = v[5];
            v[5] = t;
            if (exchange && (j & 15) == 15) {
                t = v[round];
                v[round] = v[4 + round];
                v[4 + round] = t;
            }
        }
    }

    @Override
    public String getAlgorithmName() {
        return "RIPEMD128";
    }

    @Override
    public int getDigestSize() {
        return 16;
    }

    @Override
    public void reset() {
        super.reset();
        h1 = 0x67452301;
        h2 = 0xefcdab89;
        h3 = 0x98badcfe;
        h4 = 0x10325476;
    }

    @Override
    protected void compress() {
        final int[] v = {h1, h2, h3, h4, h1, h2, h3, h4};
        lines(v, words, false);
        final int t = h2 + v[2] + v[7];
        h2 = h3 + v[3] + v[4];
        h3 = h4 + v[0] + v[5];
        h4 = h1 + v[1] + v[6];
        h1 = t;
    }

    @Override
    protected int[] chainingValues() {
        return new int[] {h1, h2, h3, h4};
    }

    @Override
    public Memoable copy() {
        return new Ripemd128State(this);
    }

    @Override
    public void reset(Memoable other) {
        copyFrom((Ripemd128State) other);
    }
}
