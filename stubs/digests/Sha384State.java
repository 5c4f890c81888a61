// BouncyCastle's SHA-384 digest under this name; app.digest.Sha384Digest's clone goes through the copy
// constructor only.
package digests;

import org.bouncycastle.crypto.digests.SHA384Digest;

public final class Sha384State extends SHA384Digest {

    public Sha384State() {
    }

    public Sha384State(Sha384State t) {
        super(t);
    }
}
