/*
 * Curve with coefficients a = 0 and b = 7 over the prime that Bouncy Castle exposes as
 * SecP160K1Curve.q, using BigFieldElement for field values and CurvePoint for points. It accepts
 * only coordinate system 2, keeps one shared point at infinity per instance, and cloneCurve builds
 * a fresh instance. encodePoints packs the x and y values of points into an int table wrapped in a
 * KeywordIndex.
 */
package app.codec;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.custom.sec.SecP160K1Curve;
import org.bouncycastle.util.encoders.Hex;

public final class PrimeCurve extends AbstractCurve
{
    public static final BigInteger ORDER = SecP160K1Curve.q;
    /**
     * The point at infinity has null x and y, and getInfinity hands back this same instance each
     * time.
     */
    public final CurvePoint infinity = new CurvePoint(this, null, null, 10);

    public PrimeCurve()
    {
        super(ORDER);

        coeffA = new BigFieldElement(ECConstants.ZERO);
        coeffB = new BigFieldElement(BigInteger.valueOf(7L));
        // order and cofactor are fixed here; getFieldSize uses ORDER, the field prime passed to
        // super, not this order.
        order = new BigInteger(1, Hex.decode("0100000000000000000001B8FA16DFAB9ACA16B6B3"));
        cofactor = BigInteger.valueOf(1L);
        coordinateSystem = 2;
    }

    @Override
    public final int getFieldSize()
    {
        return ORDER.bitLength();
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger x)
    {
        return new BigFieldElement(x);
    }

    @Override
    public final PointBase getInfinity()
    {
        return infinity;
    }

    @Override
    public final Curve cloneCurve()
    {
        return new PrimeCurve();
    }

    @Override
    public final PointBase createPoint(FieldElement x, FieldElement y)
    {
        return new CurvePoint(this, x, y, 10);
    }

    @Override
    public final PointBase createProjectivePoint(FieldElement x, FieldElement y, FieldElement[] zs)
    {
        return new CurvePoint(this, x, y, zs, 10);
    }

    @Override
    public final Precomputation encodePoints(PointBase[] points, int count)
    {
        // Each point takes 10 ints, 5 for x then 5 for y, so 3 points fill 30 ints and point 2 sits
        // at 20..29.
        int[] tmp = new int[10 * count];
        int off = 0;

        for (int i = 0; i < count; i++)
        {
            PointBase point = points[i];
            // Only the first count points are read, so points must hold at least that many, each
            // with BigFieldElement coordinates.
            FieldElement.encodeInto(((BigFieldElement) point.x).value, tmp, off);
            FieldElement.encodeInto(((BigFieldElement) point.y).value, tmp, off + 5);
            off += 10;
        }

        return new KeywordIndex(this, count, tmp, 3);
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem)
    {
        return coordinateSystem == 2;
    }
}
