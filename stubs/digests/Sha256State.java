// BouncyCastle's SHA-256 digest (FIPS 180-4) under this name, its state in the public fields that
// app.digest.Sha256Digest's clone copies; Sha224State runs on it.
package digests;

import org.bouncycastle.util.Memoable;

/**
 * Has no getEncodedState and no constructor from an encoded state, unlike BouncyCastle's
 * SHA256Digest, which implements EncodableDigest.
 */
public class Sha256State extends WordBlockDigest {
    /**
     * Filled from cube roots when the class loads, whereas BouncyCastle's SHA256Digest lists the
     * 64 round constants as literals.
     */
    private static final int[] ROUND_CONSTANTS = new int[64];

    static {
        // The first 32 bits of the fractional parts of the cube roots of the first 64 primes.
        for (int p = 2, n = 0; n < 64; p++) {
            boolean prime = true;
            for (int q = 2; q * q <= p; q++) {
                prime &= p % q != 0;
            }
            if (prime) {
                final double root = StrictMath.cbrt(p);
                ROUND_CONSTANTS[n++] = (int) (long) Math.floor((root - Math.floor(root)) * 4294967296.0);
            }
        }
    }

    public int h1, h2, h3, h4, h5, h6, h7, h8;

    public Sha256State() {
        super(64, false);
        reset();
    }

    public Sha256State(Sha256State t) {
        super(t);
        copyFrom(t);
    }

    public void copyFrom(Sha256State t) {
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
        return "SHA-256";
    }

    @Override
    public int getDigestSize() {
        return 32;
    }

    @Override
    public void reset() {
        super.reset();
        h1 = 0x6a09e667;
        h2 = 0xbb67ae85;
        h3 = 0x3c6ef372;
        h4 = 0xa54ff53a;
        h5 = 0x510e527f;
        h6 = 0x9b05688c;
        h7 = 0x1f83d9ab;
        h8 = 0x5be0cd19;
    }

    @Override
    protected void compress() {
        for (int t = 16; t < 64; t++) {
            final int w15 = words[t - 15];
            final int w2 = words[t - 2];
            words[t] = words[t - 16] + (Integer.rotateRight(w15, 7) ^ Integer.rotateRight(w15, 18) ^ (w15 >>> 3))
                    + words[t - 7] + (Integer.rotateRight(w2, 17) ^ Integer.rotateRight(w2, 19) ^ (w2 >>> 10));
        }
        int a = h1, b = h2, c = h3, d = h4, e = h5, f = h6, g = h7, h = h8;
        for (int t = 0; t < 64; t++) {
            final int t1 = h + (Integer.rotateRight(e, 6) ^ Integer.rotateRight(e, 11) ^ Integer.rotateRight(e, 25))
                    + ((e & f) ^ (~e & g)) + ROUND_CONSTANTS[t] + words[t];
            final int t2 = (Integer.rotateRight(a, 2) ^ Integer.rotateRight(a, 13) ^ Integer.rotateRight(a, 22))
                    + ((a & b) ^ (a & c) ^ (b & c));
            h = g;
            g = f;
            f = e;
            e = d + t1;
            d = c;
            c = b;
            b = a;
            a = t1 + t2;
        }
        h1 += a;
        h2 += b;
        h3 += c;
        h4 += d;
        h5 += e;
        h6 += f;
        h7 += g;
        h8 += h;
    }

    @Override
    protected int[] chainingValues() {
        return new int[] {h1, h2, h3, h4, h5, h6, h7, h8};
    }

    @Override
    public Memoable copy() {
        return new Sha256State(this);
    }

    @Override
    public void reset(Memoable other) {
        copyFrom((Sha256State) other);
    }
}
