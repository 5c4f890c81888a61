/*
 * Exercises CurvePathWriter in the three roles its constructor argument selects: with an EC point
 * it is the callback that records validity checks, with an RSA key it gives the same numbers as
 * RSAEngine, and with a PostScriptBuffer it writes figure paths as PostScript text. A separate
 * test covers CachedLoggerFactory. Each test builds its own writers and shares no state with the
 * others. The boolean argument is false everywhere except for the public-key writer.
 */
package document.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.codec.CubicCurve;
import app.codec.Figure;
import app.codec.FigurePath;
import app.codec.LineRun;
import app.codec.PostScriptBuffer;

import java.math.BigInteger;
import java.security.SecureRandom;

import ec.ValidityPrecompInfo;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.junit.Test;
import org.slf4j.Logger;

/** CurvePathWriter's three roles (EC point validity, RSA with the CRT, PostScript paths), and the logger factory. */
public class CurvePathWriterTest {

    /**
     * Runs the curve's precompute under the name "validity" with a writer for the same point as
     * the callback, and casts whatever it returns to the validity info the assertions read.
     */
    private static ValidityPrecompInfo check(ECPoint point) {
        return (ValidityPrecompInfo) point.getCurve().precompute(point, "validity", new CurvePathWriter(point, false));
    }

    @Test
    public void validityRoleAcceptsPointsOnTheCurveAndRefusesOthers() {
        // Fp with cofactor 1 and 8, binary with cofactor 2 and 4; 2G is not normalised (z is not one).
        for (String name : new String[] {"secp256r1", "curve25519", "sect163k1", "sect233k1"}) {
            ECPoint g = CustomNamedCurves.getByName(name).getG();
            assertFalse(name, check(g.twice()).failed);
            BigInteger x = g.getAffineXCoord().toBigInteger();
            // The point with y plus one is built without raising, so it reaches the check, which
            // has to report it as failed.
            assertTrue(name, check(g.getCurve().createPoint(x, g.getAffineYCoord().toBigInteger().add(BigInteger.ONE))).failed);
        }
        // (0, 1) lies on these binary curves, outside the subgroup of prime order.
        for (String name : new String[] {"sect163k1", "sect233k1"}) {
            ValidityPrecompInfo info = check(CustomNamedCurves.getByName(name).getCurve().createPoint(BigInteger.ZERO, BigInteger.ONE));
            // The info keeps each stage's outcome, so a caller can tell a point that is off the
            // curve from one that is on it but outside the prime-order subgroup.
            assertTrue(name, info.curveEquationPassed && info.failed && !info.orderPassed);
        }
    }

    @Test
    public void rsaRoleDecryptsWhatThePublicKeyEncrypted() {
        RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
        // Public exponent 65537, a 1024-bit modulus and certainty 80 for the prime tests.
        generator.init(new RSAKeyGenerationParameters(BigInteger.valueOf(65537), new SecureRandom(), 1024, 80));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        RSAEngine engine = new RSAEngine();
        engine.init(true, pair.getPublic());
        CurvePathWriter decrypt = new CurvePathWriter(pair.getPrivate(), false);
        CurvePathWriter encrypt = new CurvePathWriter(pair.getPublic(), true);
        // Messages start at 2 because 0 and 1 are their own powers and would pass even if no
        // exponentiation took place.
        for (byte message = 2; message < 10; message++) {
            // Signum 1 reads the engine's output as unsigned, so it compares equal to
            // computeRsaCrt's BigInteger.
            BigInteger cipher = new BigInteger(1, engine.processBlock(new byte[] {message}, 0, 1));
            assertEquals(message, decrypt.computeRsaCrt(cipher).intValue());
            assertEquals(cipher, encrypt.computeRsaCrt(BigInteger.valueOf(message)));
        }
        assertEquals(engine.getInputBlockSize(), encrypt.getInputLength());
        assertEquals(engine.getOutputBlockSize(), encrypt.getOutputLength());
        // A 1024-bit modulus is 128 bytes: encrypting takes 127 and gives 128, so the private-key
        // writer reports the reverse, 128 in and 127 out.
        assertEquals(128, decrypt.getInputLength());
        assertEquals(127, decrypt.getOutputLength());
    }

    /**
     * Packs y's float bits into the high 32 bits and x's into the low 32; the mask stops a
     * negative x from sign-extending over y. For (10, 0) the long is 0x41200000, the bits of
     * 10.0f.
     */
    private static long point(float x, float y) {
        return (long) Float.floatToIntBits(y) << 32 | Float.floatToIntBits(x) & 0xFFFFFFFFL;
    }

    @Test
    public void pathWriterWritesALineACurveAndACloseAsPostScript() {
        Figure figure = new Figure();
        figure.segments.add(new LineRun(point(0, 0), point(10, 0)));
        figure.segments.add(new CubicCurve(point(10, 0), point(10, 5.5f), point(5, 10), point(0, 10)));
        figure.closed = true;
        FigurePath path = new FigurePath();
        path.figures.add(figure);
        PostScriptBuffer out = new PostScriptBuffer();
        new CurvePathWriter(out, false).writePath(path);
        // 10 0 lineto appears twice, at the point where the line ends and the curve begins; every
        // command ends in CR LF, and whole numbers are written without a decimal point while 5.5
        // is kept.
        assertEquals("newpath\r\n0 0 moveto\r\n10 0 lineto\r\n10 0 lineto\r\n10 5.5 5 10 0 10 curveto\r\nclosepath\r\n",
                out.toString());
    }

    @Test
    public void loggerFactoryGivesOneLoggerPerName() {
        CachedLoggerFactory factory = new CachedLoggerFactory(0);
        Logger logger = factory.getLogger("fonts");
        // A second request for the same name returns the cached instance, and a different name
        // gets an instance of its own.
        assertSame(logger, factory.getLogger("fonts"));
        assertEquals("fonts", logger.getName());
        assertNotSame(logger, factory.getLogger("pdf"));
    }
}
