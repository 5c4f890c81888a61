// BouncyCastle's SHA-512 digest under this name; app.digest.Sha512Digest's clone goes through the copy
// constructor only.
package digests;

import org.bouncycastle.crypto.digests.SHA512Digest;

public final class Sha512State extends SHA512Digest {

    public Sha512State() {
    }

    public Sha512State(Sha512State t) {
        super(t);
    }
}
