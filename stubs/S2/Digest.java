// BouncyCastle's message digest interface (org.bouncycastle.crypto.Digest) under this name, with the
// one-argument doFinal that the digests here call.
package S2;

public interface Digest extends org.bouncycastle.crypto.Digest {

    /** Writes the hash to the start of out and resets, as doFinal(out, 0) does. */
    default int doFinal(byte[] out) {
        return doFinal(out, 0);
    }
}
