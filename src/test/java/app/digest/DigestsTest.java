package app.digest;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

/**
 * Runs each DigestAdapter against Bouncy Castle's MessageDigest of the same algorithm name on
 * empty, short, chunked and million-byte input. It also checks that a clone taken mid-message
 * finishes independently of the original.
 */
public class DigestsTest {
    /**
     * Passed straight to getInstance, so the provider needs no registration with Security.
     */
    private static final BouncyCastleProvider REFERENCE = new BouncyCastleProvider();

    /**
     * Fresh instances on each call keep one test's leftover state out of the other.
     */
    private static List<DigestAdapter> all() {
        return Arrays.asList(new Md2Digest(), new Md5Digest(), new Sha1Digest(), new Sha224Digest(),
                new Sha256Digest(), new Sha384Digest(), new Sha512Digest(), new Ripemd128Digest(),
                new Ripemd160Digest(), new Ripemd256Digest(), new Gost3411Digest());
    }

    /**
     * getAlgorithm must return a name Bouncy Castle knows, or this throws NoSuchAlgorithmException
     * and the test fails.
     */
    private static byte[] reference(String algorithm, byte[] input) throws Exception {
        return MessageDigest.getInstance(algorithm, REFERENCE).digest(input);
    }

    @Test
    public void eachDigestGivesTheStandardHashAndStartsAgainAfterDigestAndReset() throws Exception {
        final byte[] million = new byte[1_000_000];
        Arrays.fill(million, (byte) 'a');
        final byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        for (DigestAdapter digest : all()) {
            final String name = digest.getAlgorithm();
            digest.update(abc);
            // The abc fed before reset must be dropped, so the next digest equals the hash of
            // empty input.
            digest.reset();
            assertArrayEquals(name, reference(name, new byte[0]), digest.digest());
            // A single-byte update followed by a ranged one must together hash the same as abc in
            // one piece.
            digest.update(abc[0]);
            digest.update(abc, 1, 2);
            // No reset follows, so digest() itself must leave the adapter fresh for the
            // million-byte run.
            assertArrayEquals(name, reference(name, abc), digest.digest());
            // Steps of 999 give 1001 full chunks covering 999,999 bytes and a last chunk of 1
            // byte, so most chunk edges fall inside a block.
            for (int off = 0; off < million.length; off += 999) {
                digest.update(million, off, Math.min(999, million.length - off));
            }
            assertArrayEquals(name, reference(name, million), digest.digest());
        }
    }

    @Test
    public void aCloneTakenMidStreamGoesOnApartFromTheOriginal() throws Exception {
        final byte[] message = new byte[300];
        for (int i = 0; i < message.length; i++) {
            // i * 7 wraps when cast to byte, giving a varied 300-byte message.
            message[i] = (byte) (i * 7);
        }
        for (DigestAdapter digest : all()) {
            final String name = digest.getAlgorithm();
            digest.update(message, 0, 150);
            // The cast holds only because each adapter is a MessageDigest; after 150 bytes a
            // partly filled block must be copied too.
            final MessageDigest clone = (MessageDigest) digest.clone();
            digest.update(message, 150, 150);
            clone.update(message, 150, 150);
            assertArrayEquals(name, reference(name, message), clone.digest());
            // Both match the full-message hash, so updating one did not disturb the other.
            assertArrayEquals(name, reference(name, message), digest.digest());
        }
    }
}
