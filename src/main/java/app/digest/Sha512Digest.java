/*
 * Exposes SHA-512 as a MessageDigest over a Sha512State. clone builds the copy's state only
 * through the Sha512State constructor given the source state, with no field-by-field copying.
 */
package app.digest;

import digests.Sha512State;

public final class Sha512Digest extends DigestAdapter implements Cloneable {

    public Sha512Digest() {
        super("SHA-512");
        state = new Sha512State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Sha512Digest clone = (Sha512Digest) super.clone();

        final Sha512State oldState = (Sha512State) state;
        clone.state = new Sha512State(oldState);
        return clone;
    }
}
