/*
 * Adapts a Bouncy Castle Digest to the JCA MessageDigest API. The untyped state field holds the
 * Digest, and each engine method casts it and forwards the call. Subclasses must therefore assign
 * state in their constructors: if it is null or not a Digest, the first update, digest or reset
 * throws.
 */
package app.digest;

import org.bouncycastle.crypto.Digest;

import java.security.MessageDigest;

public abstract class DigestAdapter extends MessageDigest {
    public Object state;

    public DigestAdapter(String algorithm) {
        super(algorithm);
    }

    @Override
    public final byte[] engineDigest() {
        // The output length comes from the wrapped digest, so the same method serves every
        // subclass's hash size.
        final byte[] hash = new byte[((Digest) state).getDigestSize()];
        ((Digest) state).doFinal(hash, 0);
        return hash;
    }

    @Override
    public final void engineReset() {
        ((Digest) state).reset();
    }

    @Override
    public final void engineUpdate(byte input) {
        ((Digest) state).update(input);
    }

    @Override
    public final void engineUpdate(byte[] input, int offset, int len) {
        ((Digest) state).update(input, offset, len);
    }
}
