/*
 * Exposes RIPEMD-128 as a MessageDigest over a Ripemd128State. clone gives the copy its own state,
 * so both digests can keep hashing independently.
 */
package app.digest;

import digests.Ripemd128State;

public final class Ripemd128Digest extends DigestAdapter implements Cloneable {

    public Ripemd128Digest() {
        super("RIPEMD128");
        state = new Ripemd128State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Ripemd128Digest clone = (Ripemd128Digest) super.clone();

        final Ripemd128State oldState = (Ripemd128State) state;
        // The state is constructed from the source, and copyFrom and the explicit copies of h1 to
        // h4, words and wordOffset then also move the source's values into it. The new 16-int
        // words array keeps the block buffer unshared.
        final Ripemd128State newState = new Ripemd128State(oldState);
        newState.words = new int[16];
        newState.copyFrom(oldState);
        newState.h1 = oldState.h1;
        newState.h2 = oldState.h2;
        newState.h3 = oldState.h3;
        newState.h4 = oldState.h4;
        System.arraycopy(oldState.words, 0, newState.words, 0, oldState.words.length);
        newState.wordOffset = oldState.wordOffset;
        clone.state = newState;
        return clone;
    }
}
