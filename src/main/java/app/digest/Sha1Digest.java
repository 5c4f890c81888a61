/*
 * Exposes SHA-1 as a MessageDigest over a Sha1State. clone gives the copy its own state, so the
 * original and the clone can finish different messages.
 */
package app.digest;

import digests.Sha1State;

public final class Sha1Digest extends DigestAdapter implements Cloneable {

    public Sha1Digest() {
        super("SHA-1");
        state = new Sha1State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Sha1Digest clone = (Sha1Digest) super.clone();

        final Sha1State oldState = (Sha1State) state;
        // Unlike the siblings, there is no copyFrom call here. The state relies on the copy
        // constructor plus the explicit h1 to h5, words and wordOffset copies, and words is sized
        // at 80 ints, not 16.
        final Sha1State newState = new Sha1State(oldState);
        newState.words = new int[80];
        newState.h1 = oldState.h1;
        newState.h2 = oldState.h2;
        newState.h3 = oldState.h3;
        newState.h4 = oldState.h4;
        newState.h5 = oldState.h5;
        System.arraycopy(oldState.words, 0, newState.words, 0, oldState.words.length);
        newState.wordOffset = oldState.wordOffset;
        clone.state = newState;
        return clone;
    }
}
