// BouncyCastle's SHA-224 digest (FIPS 180-4) under this name: SHA-256 with its own initial values,
// cut to 28 bytes.
package digests;

import org.bouncycastle.util.Memoable;

public final class Sha224State extends Sha256State {

    /** Sha256State's constructor runs this class's reset. */
    public Sha224State() {
    }

    public Sha224State(Sha224State t) {
        super(t);
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-224";
    }

    @Override
    public int getDigestSize() {
        return 28;
    }

    @Override
    public void reset() {
        super.reset();
        h1 = 0xc1059ed8;
        h2 = 0x367cd507;
        h3 = 0x3070dd17;
        h4 = 0xf70e5939;
        h5 = 0xffc00b31;
        h6 = 0x68581511;
        h7 = 0x64f98fa7;
        h8 = 0xbefa4fa4;
    }

    @Override
    public Memoable copy() {
        return new Sha224State(this);
    }
}
