/*
 * Tests four codec types: GeneralizedTimeValue's DER output and its length, PrimeCurve points and
 * their precomputed table checked against BouncyCastle's secp160k1, TripleKey equality, and the
 * argument checks of ParameterRegistry. Each test compares against literal or library-computed
 * values.
 */
package app.codec;

import static java.math.BigInteger.ONE;
import static java.math.BigInteger.TEN;
import static java.math.BigInteger.TWO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Strings;
import org.junit.Test;

public class CodecTest {

    @Test
    public void generalizedTimeWritesItsDerForm() throws Exception {
        // Each pair is an input and its DER text: missing minutes and seconds become zeros,
        // trailing zeros of a fraction are removed, an all-zero fraction is dropped with its dot,
        // and an offset is kept.
        String[][] cases = {{"2024010203Z", "20240102030000Z"}, {"202401020304Z", "20240102030400Z"},
                {"20240102030405.5200Z", "20240102030405.52Z"}, {"20240102030405.000Z", "20240102030405Z"},
                {"20240102030405+0100", "20240102030405+0100"}};
        for (String[] c : cases) {
            GeneralizedTimeValue time = new GeneralizedTimeValue(Strings.toByteArray(c[0]));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            time.writeTo(new MatchGroups(out));
            // The expected encoding is tag 24 and a one-byte length before the text;
            // "20240102030000Z" has 15 characters, so it starts 24, 15.
            byte[] der = Arrays.concatenate(new byte[] {24, (byte) c[1].length()}, Strings.toByteArray(c[1]));
            assertArrayEquals(c[0], der, out.toByteArray());
            assertEquals(der.length, time.encodedLength());
        }
    }

    @Test
    public void secp160k1GeneratorLiesOnTheCurveAndEachPointComesBackFromTheTable() {
        PrimeCurve curve = new PrimeCurve();
        // The second point is the library's generator doubled and normalized, so its affine
        // coordinates can be compared directly.
        ECPoint twice = SECNamedCurves.getByName("secp160k1").getG().twice().normalize();
        BigInteger[][] xy = {{new BigInteger("3B4C382CE37AA192A4019E763036F4F5DD4D7EBB", 16),
                new BigInteger("938CF935318FDCED6BC28286531733C3F03C4FEE", 16)},
                {twice.getAffineXCoord().toBigInteger(), twice.getAffineYCoord().toBigInteger()}};
        PointBase[] points = new PointBase[2];
        for (int i = 0; i < 2; i++) {
            points[i] = curve.createPoint(curve.fromBigInteger(xy[i][0]), curve.fromBigInteger(xy[i][1]));
        }
        BigInteger p = PrimeCurve.ORDER, x = ((BigFieldElement) points[0].x).value;
        // Checks the first point against y² = x³ + b modulo PrimeCurve.ORDER, with no x term,
        // using the curve's coeffB.
        assertEquals(((BigFieldElement) points[0].y).value.pow(2).mod(p),
                x.pow(3).add(((BigFieldElement) curve.coeffB).value).mod(p));

        // Encoding both points into a table and looking each up by index must give back the same
        // coordinates.
        Precomputation table = curve.encodePoints(points, 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(xy[i][0], ((BigFieldElement) table.lookup(i).x).value);
            assertEquals(xy[i][1], ((BigFieldElement) table.lookup(i).y).value);
        }
    }

    @Test
    public void tripleKeysAreEqualByTheirNumbersWhateverTheType() {
        TripleKey key = new TripleKey(ONE, TWO, TEN, new KeyType());
        TripleKey same = new TripleKey(ONE, TWO, TEN, new KeyType());
        // Keys with the same three numbers but separate KeyType instances are equal and hash
        // alike; the same numbers in another order are not equal.
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new TripleKey(ONE, TEN, TWO, key.type));
    }

    @Test
    public void registryRefusesNullsAndARepeatedKeyReplacesItsValue() {
        ParameterKey key = new ParameterKey();
        ParameterValue value = new ParameterValue();
        assertThrows(IllegalArgumentException.class, () -> ParameterRegistry.register(null, value));
        assertThrows(IllegalArgumentException.class, () -> ParameterRegistry.register(key, null));
        // Registering the same key twice keeps only the later value; the registry is static, so
        // the entry stays for the rest of the run.
        ParameterRegistry.register(key, new ParameterValue());
        ParameterRegistry.register(key, value);
        assertSame(value, ParameterRegistry.registry.get(key));
    }
}
