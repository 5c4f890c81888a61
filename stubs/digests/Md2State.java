// BouncyCastle's MD2 digest (RFC 1319) under this name. app.digest.Md2Digest's clone builds one through
// the bare (int) constructor and copies the public fields, so the whole state lives in them.
package digests;

import org.bouncycastle.crypto.Digest;

import java.util.Arrays;

public final class Md2State implements Digest {
    /** The RFC's permutation of 0..255 made from the digits of pi. */
    private static final int[] PI_SUBST = {
        41, 46, 67, 201, 162, 216, 124, 1, 61, 54, 84, 161, 236, 240, 6, 19,
        98, 167, 5, 243, 192, 199, 115, 140, 152, 147, 43, 217, 188, 76, 130, 202,
        30, 155, 87, 60, 253, 212, 224, 22, 103, 66, 111, 24, 138, 23, 229, 18,
        190, 78, 196, 214, 218, 158, 222, 73, 160, 251, 245, 142, 187, 47, 238, 122,
        169, 104, 121, 145, 21, 178, 7, 63, 148, 194, 16, 137, 11, 34, 95, 33,
        128, 127, 93, 154, 90, 144, 50, 39, 53, 62, 204, 231, 191, 247, 151, 3,
        255, 25, 48, 179, 72, 165, 181, 209, 215, 94, 146, 42, 172, 86, 170, 198,
        79, 184, 56, 210, 150, 164, 125, 182, 118, 252, 107, 226, 156, 116, 4, 241,
        69, 157, 112, 89, 100, 113, 135, 32, 134, 91, 207, 101, 230, 45, 168, 2,
        27, 96, 37, 173, 174, 176, 185, 246, 28, 70, 97, 105, 52, 64, 126, 15,
        85, 71, 163, 35, 221, 81, 175, 58, 195, 92, 249, 206, 186, 197, 234, 38,
        44, 83, 13, 110, 133, 40, 132, 9, 211, 223, 205, 244, 65, 129, 77, 82,
        106, 220, 55, 200, 108, 193, 171, 250, 36, 225, 123, 8, 12, 189, 177, 74,
        120, 136, 149, 139, 227, 99, 232, 109, 233, 203, 213, 254, 59, 0, 29, 57,
        242, 239, 183, 14, 102, 88, 208, 228, 166, 119, 114, 248, 235, 117, 75, 10,
        49, 68, 80, 180, 143, 237, 31, 26, 219, 153, 141, 51, 159, 17, 131, 20};

    /** The 48-byte work block, whose first 16 bytes are the hash. */
    public byte[] state;
    public byte[] checksum;
    /** The bytes of the block being filled, count of them so far. */
    public byte[] buffer;
    public int count;

    public Md2State() {
        state = new byte[48];
        checksum = new byte[16];
        buffer = new byte[16];
    }

    /** A state with no arrays yet, for a caller that sets and fills each field. */
    public Md2State(int unused) {
    }

    @Override
    public String getAlgorithmName() {
        return "MD2";
    }

    @Override
    public int getDigestSize() {
        return 16;
    }

    @Override
    public void update(byte in) {
        buffer[count++] = in;
        if (count == 16) {
            addChecksum();
            processBlock(buffer);
            count = 0;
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
        // Padding: n bytes of value n fill the block.
        Arrays.fill(buffer, count, 16, (byte) (16 - count));
        addChecksum();
        processBlock(buffer);
        processBlock(checksum);
        System.arraycopy(state, 0, out, outOff, 16);
        reset();
        return 16;
    }

    @Override
    public void reset() {
        Arrays.fill(state, (byte) 0);
        Arrays.fill(checksum, (byte) 0);
        Arrays.fill(buffer, (byte) 0);
        count = 0;
    }

    private void addChecksum() {
        int last = checksum[15] & 0xff;
        for (int i = 0; i < 16; i++) {
            checksum[i] ^= (byte) PI_SUBST[(buffer[i] ^ last) & 0xff];
            last = checksum[i] & 0xff;
        }
    }

    private void processBlock(byte[] block) {
        for (int i = 0; i < 16; i++) {
            state[16 + i] = block[i];
            state[32 + i] = (byte) (block[i] ^ state[i]);
        }
        int t = 0;
        for (int round = 0; round < 18; round++) {
            for (int k = 0; k < 48; k++) {
                state[k] ^= (byte) PI_SUBST[t];
                t = state[k] & 0xff;
            }
            t = (t + round) & 0xff;
        }
    }
}
