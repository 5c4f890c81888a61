/*
 * Exposes SHA-256 as a MessageDigest over a Sha256State. clone gives the copy its own state, so
 * one running hash can fork into two.
 */
package app.digest;

import digests.Sha256State;

public final class Sha256Digest extends DigestAdapter implements Cloneable {

    public Sha256Digest() {
        super("SHA-256");
        state = new Sha256State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Sha256Digest clone = (Sha256Digest) super.clone();

        final Sha256State oldState = (Sha256State) state;
        // The copy repeats the SHA-224 pattern: a fresh 64-int words array, copyFrom, h1 to h8,
        // the words contents and wordOffset. The clone can then be updated without touching the
        // source's block or chaining values.
        final Sha256State newState = new Sha256State(oldState);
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
