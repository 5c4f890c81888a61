// Part of BouncyCastle's 32-bit digests (MD5, SHA-1, SHA-2, RIPEMD) as the renamed states here use them:
// BouncyCastle's GeneralDigest keeps the byte buffer and the byte count, this class the 32-bit words of
// the block being filled, and each state its chaining values in public fields.
package digests;

import org.bouncycastle.crypto.CryptoServiceProperties;
import org.bouncycastle.crypto.constraints.DefaultServiceProperties;
import org.bouncycastle.crypto.digests.GeneralDigest;
import org.bouncycastle.util.Pack;

import java.util.Arrays;

public abstract class WordBlockDigest extends GeneralDigest {
    public int[] words;
    public int wordOffset;
    private final boolean littleEndian;

    protected WordBlockDigest(int wordCount, boolean littleEndian) {
        this.words = new int[wordCount];
        this.littleEndian = littleEndian;
    }

    protected WordBlockDigest(WordBlockDigest t) {
        super(t);
        this.words = new int[t.words.length];
        this.littleEndian = t.littleEndian;
    }

    /** Takes t's byte buffer and byte count, words and word offset; each state adds its chaining values. */
    protected void copyWords(WordBlockDigest t) {
        copyIn(t);
        System.arraycopy(t.words, 0, words, 0, words.length);
        wordOffset = t.wordOffset;
    }

    /** Runs the compression function on the 16 words in words. */
    protected abstract void compress();

    /** The chaining values, in output order. */
    protected abstract int[] chainingValues();

    @Override
    protected void processWord(byte[] in, int inOff) {
        words[wordOffset++] = littleEndian ? Pack.littleEndianToInt(in, inOff) : Pack.bigEndianToInt(in, inOff);
        if (wordOffset == 16) {
            processBlock();
        }
    }

    @Override
    protected void processLength(long bitLength) {
        if (wordOffset > 14) {
            processBlock();
        }
        words[littleEndian ? 14 : 15] = (int) bitLength;
        words[littleEndian ? 15 : 14] = (int) (bitLength >>> 32);
    }

    @Override
    protected void processBlock() {
        compress();
        wordOffset = 0;
        Arrays.fill(words, 0);
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        finish();
        final int[] h = chainingValues();
        for (int i = 0; i < getDigestSize() / 4; i++) {
            if (littleEndian) {
                Pack.intToLittleEndian(h[i], out, outOff + 4 * i);
            } else {
                Pack.intToBigEndian(h[i], out, outOff + 4 * i);
            }
        }
        reset();
        return getDigestSize();
    }

    @Override
    public void reset() {
        super.reset();
        wordOffset = 0;
        Arrays.fill(words, 0);
    }

    @Override
    protected CryptoServiceProperties cryptoServiceProperties() {
        return new DefaultServiceProperties(getAlgorithmName(), getDigestSize() * 4, null, purpose);
    }
}
