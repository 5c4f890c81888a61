/*
 * Exposes MD2 as a MessageDigest over an Md2State. clone builds a separate state so the original
 * and the copy can be updated independently after the split.
 */
package app.digest;

import digests.Md2State;

public final class Md2Digest extends DigestAdapter implements Cloneable {

    public Md2Digest() {
        super("MD2");
        state = new Md2State();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Md2Digest clone = (Md2Digest) super.clone();

        final Md2State oldState = (Md2State) state;
        // The sizes are 48 bytes for state and 16 each for checksum and buffer. The copies take
        // the source's lengths, so a longer source array would throw.
        final Md2State newState = new Md2State(0);
        newState.state = new byte[48];
        newState.checksum = new byte[16];
        newState.buffer = new byte[16];
        System.arraycopy(oldState.state, 0, newState.state, 0, oldState.state.length);
        System.arraycopy(oldState.checksum, 0, newState.checksum, 0, oldState.checksum.length);
        // count is copied so the clone knows how many bytes of buffer are already filled.
        newState.count = oldState.count;
        System.arraycopy(oldState.buffer, 0, newState.buffer, 0, oldState.buffer.length);
        clone.state = newState;
        return clone;
    }
}
