/*
 * Exposes SHA-384 as a MessageDigest over a Sha384State. clone leaves all copying of the running
 * state to the Sha384State constructor that takes the source.
 */
package app.digest;

import digests.Sha384State;

public final class Sha384Digest extends DigestAdapter implements Cloneable {

    public Sha384Digest() {
        super("SHA-384");
        state = new Sha384State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Sha384Digest clone = (Sha384Digest) super.clone();

        final Sha384State oldState = (Sha384State) state;
        clone.state = new Sha384State(oldState);
        return clone;
    }
}
