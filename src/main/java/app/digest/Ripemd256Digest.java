/*
 * Exposes RIPEMD-256 as a MessageDigest over a Ripemd256State. clone gives the copy its own state,
 * so both digests can be fed separately after cloning.
 */
package app.digest;

import digests.Ripemd256State;

public final class Ripemd256Digest extends DigestAdapter implements Cloneable {

    public Ripemd256Digest() {
        super("RIPEMD256");
        state = new Ripemd256State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Ripemd256Digest clone = (Ripemd256Digest) super.clone();

        final Ripemd256State oldState = (Ripemd256State) state;
        // Apart from the copy constructor and copyFrom, the clone gets all eight chaining values
        // h1 to h8 explicitly. It also gets a new 16-int words array filled from the source, plus
        // wordOffset, so the partly filled block is carried over and not shared.
        final Ripemd256State newState = new Ripemd256State(oldState);
        newState.words = new int[16];
        newState.copyFrom(oldState);
        newState.h1 = oldState.h1;
        newState.h2 = oldState.h2;
        newState.h3 = oldState.h3;
        newState.h4 = oldState.h4;
        newState.h5 = oldState.h5;
        newState.h6 = oldState.h6;
        newState.h7 = oldState.h7;
        newState.h8 = oldState.h8;
        System.arraycopy(oldState.words, 0, newState.words, 0, oldState.words.length);
        newState.wordOffset = oldState.wordOffset;
        clone.state = newState;
        return clone;
    }
}
