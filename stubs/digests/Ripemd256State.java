// BouncyCastle's RIPEMD-256 digest under this name, its state in the public fields that
// app.digest.Ripemd256Digest's clone copies: RIPEMD-128's two lines kept apart, one register crossing
// after each round.
package digests;

import org.bouncycastle.util.Memoable;

public final class Ripemd256State extends WordBlockDigest {

    public int h1, h2, h3, h4, h5, h6, h7, h8;

    public Ripemd256State() {
        super(16, true);
        reset();
    }

    public Ripemd256State(Ripemd256State t) {
        super(t);
        copyFrom(t);
    }

    public void copyFrom(Ripemd256State t) {
        copyWords(t);
        h1 = t.h1;
        h2 = t.h2;
        h3 = t.h3;
        h4 = t.h4;
        h5 = t.h5;
        h6 = t.h6;
        h7 = t.h7;
        h8 = t.h8;
    }

    @Override
    public String getAlgorithmName() {
        return "RIPEMD256";
    }

    @Override
    public int getDigestSize() {
        return 32;
    }

    @Override
    public void reset() {
        super.reset();
        h1 = 0x67452301;
        h2 = 0xefcdab89;
        h3 = 0x98badcfe;
        h4 = 0x10325476;
        h5 = 0x76543210;
        h6 = 0xfedcba98;
        h7 = 0x89abcdef;
        h8 = 0x01234567;
    }

    @Override
    protected void compress() {
        final int[] v = chainingValues();
        Ripemd128State.lines(v, words, true);
        h1 += v[0];
        h2 += v[1];
        h3 += v[2];
        h4 += v[3];
        h5 += v[4];
        h6 += v[5];
        h7 += v[6];
        h8 += v[7];
    }

    @Override
    protected int[] chainingValues() {
        return new int[] {h1, h2, h3, h4, h5, h6, h7, h8};
    }

    @Override
    public Memoable copy() {
        return new Ripemd256State(this);
    }

    @Override
    public void reset(Memoable other) {
        copyFrom((Ripemd256State) other);
    }
}
