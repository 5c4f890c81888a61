/*
 * Exposes MD5 as a MessageDigest over an Md5State. clone gives the copy a state of its own, so
 * hashing can fork from a shared prefix.
 */
package app.digest;

import digests.Md5State;

public final class Md5Digest extends DigestAdapter implements Cloneable {

    public Md5Digest() {
        super("MD5");
        state = new Md5State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Md5Digest clone = (Md5Digest) super.clone();

        final Md5State oldState = (Md5State) state;
        // The state is built from the source, then given a fresh 16-int words array. The clone
        // writes into its own block buffer, which the arraycopy below fills from the source.
        final Md5State newState = new Md5State(oldState);
        newState.words = new int[16];
        newState.copyFrom(oldState);
        newState.h1 = oldState.h1;
        newState.h2 = oldState.h2;
        newState.h3 = oldState.h3;
        newState.h4 = oldState.h4;
        System.arraycopy(oldState.words, 0, newState.words, 0, oldState.words.length);
        // wordOffset records how far into words the pending block has reached.
        newState.wordOffset = oldState.wordOffset;
        clone.state = newState;
        return clone;
    }
}
