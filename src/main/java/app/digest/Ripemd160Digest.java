/*
 * Exposes RIPEMD-160 as a MessageDigest over a Ripemd160State. clone gives the copy its own state,
 * so it can diverge from the source.
 */
package app.digest;

import digests.Ripemd160State;

public final class Ripemd160Digest extends DigestAdapter implements Cloneable {

    public Ripemd160Digest() {
        super("RIPEMD160");
        state = new Ripemd160State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Ripemd160Digest clone = (Ripemd160Digest) super.clone();

        final Ripemd160State oldState = (Ripemd160State) state;
        // The state comes from the copy constructor, then copyFrom, and then the chaining values
        // h1 to h5, the 16-word buffer and wordOffset are copied explicitly. A freshly allocated
        // words array ensures later updates on one digest never touch the other's pending block.
        final Ripemd160State newState = new Ripemd160State(oldState);
        newState.words = new int[16];
        newState.copyFrom(oldState);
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
