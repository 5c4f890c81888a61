// BouncyCastle's MD5 digest (RFC 1321) under this name, its state in the public fields that
// app.digest.Md5Digest's clone copies.
package digests;

import org.bouncycastle.util.Memoable;

/**
 * Has no getEncodedState and no constructor from an encoded state, unlike BouncyCastle's
 * MD5Digest, which implements EncodableDigest.
 */
public final class Md5State extends WordBlockDigest {
    private static final int[] SHIFTS = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};
    private static final int[] SINES = new int[64];

    static {
        // The 64 sine constants are worked out here when the class loads, whereas BouncyCastle's
        // MD5Digest writes each one as a literal in its rounds.
        for (int i = 0; i < 64; i++) {
            SINES[i] = (int) (long) Math.floor(Math.abs(StrictMath.sin(i + 1)) * 4294967296.0);
        }
    }

    public int h1, h2, h3, h4;

    public Md5State() {
        super(16, true);
        reset();
    }

    public Md5State(Md5State t) {
        super(t);
        copyFrom(t);
    }

    public void copyFrom(Md5State t) {
        copyWords(t);
        h1 = t.h1;
        h2 = t.h2;
        h3 = t.h3;
        h4 = t.h4;
    }

    @Override
    public String getAlgorithmName() {
        return "MD5";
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
        int a = h1, b = h2, c = h3, d = h4;
        for (int i = 0; i < 64; i++) {
            final int f;
            final int g;
            if (i < 16) {
                f = (b & c) | (~b & d);
                g = i;
            } else if (i < 32) {
                f = (d & b) | (~d & c);
                g = (5 * i + 1) & 15;
            } else if (i < 48) {
                f = b ^ c ^ d;
                g = (3 * i + 5) & 15;
            } else {
                f = c ^ (b | ~d);
                g = (7 * i) & 15;
            }
            final int t = d;
            d = c;
            c = b;
            b += Integer.rotateLeft(a + f + SINES[i] + words[g], SHIFTS[(i >> 4) * 4 + (i & 3)]);
            a = t;
        }
        h1 += a;
        h2 += b;
        h3 += c;
        h4 += d;
    }

    @Override
    protected int[] chainingValues() {
        return new int[] {h1, h2, h3, h4};
    }

    @Override
    public Memoable copy() {
        return new Md5State(this);
    }

    @Override
    public void reset(Memoable other) {
        copyFrom((Md5State) other);
    }
}
