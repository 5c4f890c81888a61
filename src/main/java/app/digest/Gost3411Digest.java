/*
 * Exposes the GOST 34.11 hash as a MessageDigest backed by a Gost3411Context, and adds a clone
 * that gives the copy its own context. Without that, the clone from super.clone would share one
 * context with the source, so updating either would corrupt the other.
 */
package app.digest;

import digests.Gost3411Context;

import engines.CipherHelper;

import org.bouncycastle.crypto.params.KeyParameter;

public final class Gost3411Digest extends DigestAdapter implements Cloneable {

    public Gost3411Digest() {
        super("GOST3411");
        state = new Gost3411Context();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so clone.state still points at this object's
        // context until it is replaced below.
        final Gost3411Digest clone = (Gost3411Digest) super.clone();

        final Gost3411Context oldCtx = (Gost3411Context) state;
        // Every array is allocated fresh at the size used by the copies below. A source array
        // longer than its target would make System.arraycopy throw IndexOutOfBoundsException.
        final Gost3411Context newCtx = new Gost3411Context(0);
        newCtx.hash = new byte[32];
        newCtx.checksum = new byte[32];
        newCtx.state = new byte[32];
        newCtx.buffer = new byte[32];
        newCtx.keys = new byte[4][32];
        newCtx.block = new byte[32];
        newCtx.cipher = new CipherHelper();
        newCtx.workKey = new byte[32];
        newCtx.workBlock = new byte[8];
        newCtx.wordsIn = new short[16];
        newCtx.wordsOut = new short[16];
        newCtx.tempS = new byte[32];
        newCtx.tempU = new byte[32];
        newCtx.tempV = new byte[32];
        newCtx.tempW = new byte[32];
        newCtx.key = oldCtx.key;
        // The cipher is keyed from the same key reference as the source, so the clone encrypts
        // with the same key while having its own CipherHelper.
        newCtx.cipher.init(true, new KeyParameter(newCtx.key));
        // reset runs before the copies, so whatever it writes into these arrays is then
        // overwritten with the source's running values.
        newCtx.reset();
        System.arraycopy(oldCtx.hash, 0, newCtx.hash, 0, oldCtx.hash.length);
        System.arraycopy(oldCtx.checksum, 0, newCtx.checksum, 0, oldCtx.checksum.length);
        System.arraycopy(oldCtx.state, 0, newCtx.state, 0, oldCtx.state.length);
        System.arraycopy(oldCtx.buffer, 0, newCtx.buffer, 0, oldCtx.buffer.length);
        // Only rows 1 to 3 of keys are copied from the source, and row 0 keeps its value after
        // reset.
        System.arraycopy(oldCtx.keys[1], 0, newCtx.keys[1], 0, oldCtx.keys[1].length);
        System.arraycopy(oldCtx.keys[2], 0, newCtx.keys[2], 0, oldCtx.keys[2].length);
        System.arraycopy(oldCtx.keys[3], 0, newCtx.keys[3], 0, oldCtx.keys[3].length);
        System.arraycopy(oldCtx.block, 0, newCtx.block, 0, oldCtx.block.length);
        // The counters are copied together with the buffers, so the clone continues the message at
        // the same length the source had reached.
        newCtx.byteCount = oldCtx.byteCount;
        newCtx.bitCount = oldCtx.bitCount;
        clone.state = newCtx;
        return clone;
    }
}
