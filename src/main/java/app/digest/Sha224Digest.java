/*
 * Exposes SHA-224 as a MessageDigest over a Sha224State. clone gives the copy its own state, so
 * the clone and the source can continue separately.
 */
package app.digest;

import digests.Sha224State;

public final class Sha224Digest extends DigestAdapter implements Cloneable {

    public Sha224Digest() {
        super("SHA-224");
        state = new Sha224State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Sha224Digest clone = (Sha224Digest) super.clone();

        final Sha224State oldState = (Sha224State) state;
        // The state is built from the source, then gets a new 64-int words array, copyFrom, the
        // eight values h1 to h8, the words contents and wordOffset. Allocating words here keeps
        // the message schedule separate, so one digest's updates do not change the other's.
        final Sha224State newState = new Sha224State(oldState);
        newState.words = new int[64];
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
