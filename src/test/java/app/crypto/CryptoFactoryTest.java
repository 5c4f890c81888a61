/*
 * Checks that a MediationCallbackHolder, used as a CryptoFactory built with a provider name,
 * returns JCA objects from that provider, and that an unknown name surfaces as the JCA exception.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.ads.callback.MediationCallbackHolder;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

/** The JCA objects come from the provider that the holder is given by name. */
public class CryptoFactoryTest {

    @Test
    public void givesWorkingObjectsFromTheNamedProvider() throws Exception {
        CryptoFactory factory = new MediationCallbackHolder("SUN", 0);
        MessageDigest sha256 = factory.getMessageDigest("SHA-256");
        assertEquals("SUN", sha256.getProvider().getName());
        // The expected bytes are the standard SHA-256 value for the three ASCII bytes of abc.
        assertArrayEquals(Hex.decode("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"),
                sha256.digest("abc".getBytes(StandardCharsets.US_ASCII)));

        // 2^1023 + 1 is an odd 1024-bit number; the key factory only wraps the modulus, so it need
        // not be a real RSA modulus.
        BigInteger modulus = BigInteger.ONE.shiftLeft(1023).setBit(0);
        RSAPublicKey key = (RSAPublicKey) new MediationCallbackHolder("SunRsaSign", 0).getKeyFactory("RSA")
                .generatePublic(new RSAPublicKeySpec(modulus, BigInteger.valueOf(65537)));
        assertEquals(modulus, key.getModulus());
    }

    @Test
    public void anUnknownProviderReachesTheCaller() {
        CryptoFactory factory = new MediationCallbackHolder("NoSuchProvider", 0);
        // Construction with the bad name succeeded, so the provider is resolved only when an
        // object is asked for, and its exception reaches the caller.
        assertThrows(NoSuchProviderException.class, () -> factory.getMessageDigest("SHA-256"));
    }
}
