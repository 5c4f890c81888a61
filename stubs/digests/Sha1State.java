// BouncyCastle's SHA-1 digest (FIPS 180-4) under this name, its state in the public fields that
// app.digest.Sha1Digest's clone copies.
package digests;

import org.bouncycastle.util.Memoable;

/**
 * Has no getEncodedState and no constructor from an encoded state, unlike BouncyCastle's
 * SHA1Digest, which implements EncodableDigest.
 */
public final class Sha1State extends WordBlockDigest {
    private static final int[] ROUND_CONSTANTS = {0x5a827999, 0x6ed9eba1, 0x8f1bbcdc, 0xca62c1d6};

    public int h1, h2, h3, h4, h5;

    public Sha1State() {
        super(80, false);
        reset();
    }

    public Sha1State(Sha1State t) {
        super(t);
        copyFrom(t);
    }

    public void copyFrom(Sha1State t) {
        copyWords(t);
        h1 = t.h1;
        h2 = t.h2;
        h3 = t.h3;
        h4 = t.h4;
        h5 = t.h5;
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-1";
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
        for (int t = 16; t < 80; t++) {
            words[t] = Integer.rotateLeft(words[t - 3] ^ words[t - 8] ^ words[t - 14] ^ words[t - 16], 1);
        }
        int a = h1, b = h2, c = h3, d = h4, e = h5;
        for (int t = 0; t < 80; t++) {
            final int round = t / 20;
            final int f = round == 0 ? (b & c) | (~b & d) : round == 2 ? (b & c) | (b & d) | (c & d) : b ^ c ^ d;
            final int temp = Integer.rotateLeft(a, 5) + f + e + ROUND_CONSTANTS[round] + words[t];
            e = d;
            d = c;
            c = Integer.rotateLeft(b, 30);
            b = a;
            a = temp;
        }
        h1 += a;
        h2 += b;
        h3 += c;
        h4 += d;
        h5 += e;
    }

    @Override
    protected int[] chainingValues() {
        return new int[] {h1, h2, h3, h4, h5};
    }

    @Override
    public Memoable copy() {
        return new Sha1State(this);
    }

    @Override
    public void reset(Memoable other) {
        copyFrom((Sha1State) other);
    }
}
