// BouncyCastle's GOST R 34.11-94 digest (RFC 5831) under this name, with the "D-A" (CryptoPro) S-box.
// app.digest.Gost3411Digest's clone builds one through the bare (int) constructor and copies the public
// fields, so the whole state lives in them.
package digests;

import engines.CipherHelper;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.engines.GOST28147Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.Pack;

import java.util.Arrays;

public final class Gost3411Context implements Digest {
    /** C3 of the key schedule, 0xff00ffff000000ffff0000ff00ffff0000ff00ff00ff00ffff00ff00ff00ff00, low byte first. */
    private static final byte[] C3 = Pack.longToLittleEndian(
            new long[] {0xff00ff00ff00ff00L, 0x00ff00ff00ff00ffL, 0xff0000ff00ffff00L, 0xff00ffff000000ffL});

    /** The chaining value H. */
    public byte[] hash;
    /** The sum, modulo 2^256, of the message blocks. */
    public byte[] checksum;
    /** The message length as a block, made at the end. */
    public byte[] state;
    /** The bytes of the block being filled, byteCount of them so far. */
    public byte[] buffer;
    /** The key schedule's constants C2, C3, C4 at 1..3. */
    public byte[][] keys;
    /** The block being hashed. */
    public byte[] block;
    public CipherHelper cipher;
    /** The 128-byte S-box of the cipher. */
    public byte[] key;
    public byte[] workKey;
    public byte[] workBlock;
    public short[] wordsIn;
    public short[] wordsOut;
    public byte[] tempS;
    public byte[] tempU;
    public byte[] tempV;
    public byte[] tempW;
    public int byteCount;
    /** The message length in bits. */
    public long bitCount;

    public Gost3411Context() {
        hash = new byte[32];
        checksum = new byte[32];
        state = new byte[32];
        buffer = new byte[32];
        keys = new byte[4][32];
        block = new byte[32];
        key = GOST28147Engine.getSBox("D-A");
        cipher = new CipherHelper();
        cipher.init(true, new KeyParameter(key));
        workKey = new byte[32];
        workBlock = new byte[8];
        wordsIn = new short[16];
        wordsOut = new short[16];
        tempS = new byte[32];
        tempU = new byte[32];
        tempV = new byte[32];
        tempW = new byte[32];
        reset();
    }

    /** A context with no arrays yet, for a caller that sets and fills each field. */
    public Gost3411Context(int unused) {
    }

    @Override
    public String getAlgorithmName() {
        return "GOST3411";
    }

    @Override
    public int getDigestSize() {
        return 32;
    }

    @Override
    public void update(byte in) {
        buffer[byteCount++] = in;
        bitCount += 8;
        if (byteCount == 32) {
            addBlock();
        }
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        for (int i = 0; i < len; i++) {
            update(in[inOff + i]);
        }
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        if (byteCount > 0) {
            Arrays.fill(buffer, byteCount, 32, (byte) 0);
            addBlock();
        }
        Pack.longToLittleEndian(bitCount, state, 0);
        compress(state);
        compress(checksum);
        System.arraycopy(hash, 0, out, outOff, 32);
        reset();
        return 32;
    }

    @Override
    public void reset() {
        byteCount = 0;
        bitCount = 0;
        Arrays.fill(hash, (byte) 0);
        Arrays.fill(checksum, (byte) 0);
        Arrays.fill(state, (byte) 0);
        Arrays.fill(buffer, (byte) 0);
        Arrays.fill(block, (byte) 0);
        for (byte[] c : keys) {
            Arrays.fill(c, (byte) 0);
        }
        System.arraycopy(C3, 0, keys[2], 0, 32);
    }

    /** Adds the full buffer to the checksum and hashes it. */
    private void addBlock() {
        int carry = 0;
        for (int i = 0; i < 32; i++) {
            carry += (checksum[i] & 0xff) + (buffer[i] & 0xff);
            checksum[i] = (byte) carry;
            carry >>>= 8;
        }
        compress(buffer);
        byteCount = 0;
    }

    /** The step function: H becomes psi^61(H ^ psi(M ^ psi^12(S))), S being H enciphered under four keys made from H and M. */
    private void compress(byte[] m) {
        System.arraycopy(m, 0, block, 0, 32);
        System.arraycopy(hash, 0, tempU, 0, 32);
        System.arraycopy(block, 0, tempV, 0, 32);
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                a(tempU);
                for (int j = 0; j < 32; j++) {
                    tempU[j] ^= keys[i][j];
                }
                a(tempV);
                a(tempV);
            }
            for (int j = 0; j < 32; j++) {
                tempW[j] = (byte) (tempU[j] ^ tempV[j]);
            }
            // P: byte 8i + k of W goes to byte i + 4k of the key.
            for (int k = 0; k < 8; k++) {
                for (int j = 0; j < 4; j++) {
                    workKey[j + 4 * k] = tempW[8 * j + k];
                }
            }
            cipher.init(true, new KeyParameter(workKey));
            cipher.processBlock(hash, 8 * i, tempS, 8 * i);
        }
        for (int n = 0; n < 12; n++) {
            psi(tempS);
        }
        for (int j = 0; j < 32; j++) {
            tempS[j] ^= block[j];
        }
        psi(tempS);
        for (int j = 0; j < 32; j++) {
            tempS[j] ^= hash[j];
        }
        for (int n = 0; n < 61; n++) {
            psi(tempS);
        }
        System.arraycopy(tempS, 0, hash, 0, 32);
    }

    /** A(y4 | y3 | y2 | y1) = (y1 ^ y2) | y4 | y3 | y2, y1 being the low 8 bytes. */
    private void a(byte[] y) {
        for (int j = 0; j < 8; j++) {
            workBlock[j] = (byte) (y[j] ^ y[j + 8]);
        }
        System.arraycopy(y, 8, y, 0, 24);
        System.arraycopy(workBlock, 0, y, 24, 8);
    }

    /** psi: the 16-bit words shift down by one and the top one becomes w1 ^ w2 ^ w3 ^ w4 ^ w13 ^ w16. */
    private void psi(byte[] y) {
        for (int i = 0; i < 16; i++) {
            wordsIn[i] = (short) ((y[2 * i] & 0xff) | (y[2 * i + 1] << 8));
        }
        System.arraycopy(wordsIn, 1, wordsOut, 0, 15);
        wordsOut[15] = (short) (wordsIn[0] ^ wordsIn[1] ^ wordsIn[2] ^ wordsIn[3] ^ wordsIn[12] ^ wordsIn[15]);
        for (int i = 0; i < 16; i++) {
            Pack.shortToLittleEndian(wordsOut[i], y, 2 * i);
        }
    }
}
