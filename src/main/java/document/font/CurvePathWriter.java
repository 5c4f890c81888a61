package document.font;

import app.codec.CubicCurve;
import app.codec.DataUtils;
import app.codec.Figure;
import app.codec.FigurePath;
import app.codec.FigureVisitor;
import app.codec.LineRun;
import app.codec.PostScriptBuffer;
import app.codec.PostScriptNumber;
import app.codec.PostScriptOutput;

import java.math.BigInteger;

import ec.ValidityPrecompInfo;

import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.PreCompCallback;
import org.bouncycastle.math.ec.PreCompInfo;

/**
 * Which methods may be called depends on what target holds: path output, RSA key or curve point. A
 * mismatched call throws ClassCastException.
 */
public final class CurvePathWriter implements FigureVisitor, PreCompCallback {

	public Object target; // writer, key or point, depending on use
	
	public boolean flag; // point decompressed, encrypting or moveto pending, depending on use
	
	/**
	 * Constructs a new CurvePathWriter.
	 */
	public CurvePathWriter(Object target, boolean flag) {
		this.target = target;
		this.flag = flag;
	}

	/**
	 * Checks that the target point lies on its curve and, where the cofactor allows it,
	 * that it is in the expected subgroup; failures are recorded in the returned info.
	 */
	@Override
	public PreCompInfo precompute(PreCompInfo existing) {
		ValidityPrecompInfo info;
		if (existing instanceof ValidityPrecompInfo) {
			info = (ValidityPrecompInfo) existing;
		} else {
			info = null;
		}
		// A fresh info records no failure and neither check done, so a later call skips checks
		// already passed.
		if (info == null) {
			info = new ValidityPrecompInfo();
			info.failed = false;
			info.curveEquationPassed = false;
			info.orderPassed = false;
		}
		if (!info.failed) {
			ECPoint point = (ECPoint) target;
			if (!info.curveEquationPassed) {
				// When flag is set the curve equation is not tested, but the check is still
				// marked as done.
				if (!flag) {
					boolean onCurve;
					switch (point instanceof ECPoint.AbstractF2m ? 0 : 1) {
						case 0:
							{
								ECCurve curve = point.getCurve();
								ECFieldElement curveA = curve.getA();
								ECFieldElement curveB = curve.getB();
								int coord = curve.getCoordinateSystem();
								ECFieldElement[] zs = point.getZCoords();
								ECFieldElement y = point.getRawYCoord();
								ECFieldElement x = point.getRawXCoord();
								// Coordinate system 6 has its own equation, with a separate case
								// when x is zero.
								if (coord == 6) {
									ECFieldElement z = zs[0];
									boolean zIsOne = z.isOne();
									if (x.isZero()) {
										onCurve = y.square().equals(!zIsOne ? curveB.multiply(z.square()) : curveB);
										break;
									}
									ECFieldElement x2 = x.square();
									ECFieldElement lhs;
									ECFieldElement rhs;
									if (zIsOne) {
										lhs = y.square().add(y).add(curveA);
										rhs = x2.square().add(curveB);
									} else {
										ECFieldElement z2 = z.square();
										ECFieldElement z4 = z2.square();
										lhs = y.add(z).multiplyPlusProduct(y, curveA, z2);
										rhs = x2.squarePlusProduct(curveB, z4);
									}
									onCurve = lhs.multiply(x2).equals(rhs);
									break;
								}
								ECFieldElement lhs = y.add(x).multiply(y);
								// Only systems 0 and 1 reach here; any other throws. For system 1
								// with z not one, the curve constants and left side are scaled by
								// powers of z, so the test runs without normalising the point.
								if (coord != 0) {
									if (coord != 1) {
										throw new IllegalStateException("unsupported coordinate system");
									}
									ECFieldElement z = zs[0];
									if (!z.isOne()) {
										ECFieldElement z2 = z.multiply(z.square());
										lhs = lhs.multiply(z);
										curveA = curveA.multiply(z);
										curveB = curveB.multiply(z2);
									}
								}
								onCurve = lhs.equals(x.add(curveA).multiply(x.square()).add(curveB));
								break;
							}
						default:
							{
								ECCurve curve = point.getCurve();
								ECFieldElement curveA = curve.getA();
								ECFieldElement curveB = curve.getB();
								ECFieldElement lhs = point.getRawYCoord().square();
								int coord = curve.getCoordinateSystem();
								// Systems 2 to 4 scale a and b by z to the 4th and 6th; system 1
								// also scales the left side. In both cases the point stays
								// un-normalised.
								if (coord != 0) {
									ECFieldElement[] zs = point.getZCoords();
									if (coord != 1) {
										if (coord != 2 && coord != 3 && coord != 4) {
											throw new IllegalStateException("unsupported coordinate system");
										}
										ECFieldElement z = zs[0];
										if (!z.isOne()) {
											ECFieldElement z2 = z.square();
											ECFieldElement z4 = z2.square();
											ECFieldElement z6 = z2.multiply(z4);
											curveA = curveA.multiply(z4);
											curveB = curveB.multiply(z6);
										}
									} else {
										ECFieldElement z = zs[0];
										if (!z.isOne()) {
											ECFieldElement z2 = z.square();
											ECFieldElement z3 = z.multiply(z2);
											lhs = lhs.multiply(z);
											curveA = curveA.multiply(z2);
											curveB = curveB.multiply(z3);
										}
									}
								}
								ECFieldElement x = point.getRawXCoord();
								onCurve = lhs.equals(x.square().add(curveA).multiply(x).add(curveB));
								break;
							}
					}
					// A point off the curve returns at once with the failure flag set; the order
					// check is never attempted.
					if (!onCurve) {
						info.failed = true;
						return info;
					}
				}
				info.curveEquationPassed = true;
			}
			if (!info.orderPassed) {
				boolean orderValid;
				switch (point instanceof ECPoint.AbstractF2m ? 0 : 1) {
					case 0:
						{
							ECCurve curve = point.getCurve();
							BigInteger cofactor = curve.getCofactor();
							// Only the two cofactor constants handled here get the cheaper test on
							// the normalised point; any other cofactor falls back to satisfiesOrder.
							if (ECConstants.TWO.equals(cofactor)) {
								ECPoint normalized = point.normalize();
								if (((ECFieldElement.AbstractF2m) normalized.getAffineXCoord()).trace() != 0) {
									orderValid = true;
									break;
								}
							} else {
								if (!ECConstants.FOUR.equals(cofactor)) {
									orderValid = satisfiesOrder(point);
									break;
								}
								ECPoint normalized = point.normalize();
								ECFieldElement curveA = curve.getA();
								ECFieldElement x = normalized.getAffineXCoord();
								// BouncyCastle's solveQuadraticEquation (protected) for the odd field
								// degrees of binary curves: the half-trace, where it solves z^2 + z = beta.
								ECFieldElement beta = x.add(curveA);
								ECFieldElement root = ((ECFieldElement.AbstractF2m) beta).halfTrace();
								root = root.square().add(root).equals(beta) ? root : null;
								if (root != null) {
									ECFieldElement y = normalized.getAffineYCoord();
									if (((ECFieldElement.AbstractF2m) x.multiply(root).add(y)).trace() == 0) {
										orderValid = true;
										break;
									}
								}
							}
							// Reached when a cheaper test does not pass; the point is treated as
							// invalid.
							orderValid = false;
							break;
						}
					default:
						orderValid = satisfiesOrder(point);
						break;
				}
				if (!orderValid) {
					info.failed = true;
					return info;
				}
				info.orderPassed = true;
			}
		}
		return info;
	}
	
    /**
     * Starts a new path and lets the given source emit its segments to this writer.
     */
	public void writePath(FigurePath path) {
        // Any exception, including a target that is not a PostScriptBuffer, is rethrown as an unchecked
        // RuntimeException.
        try {
        	PostScriptOutput out = (PostScriptBuffer) target;
            out.write("newpath");
            out.write("\r\n");
            path.walk(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
	
    /**
     * Applies the RSA key given at construction time to the input, using the CRT
     * parameters when the key is a private CRT key.
     */
    public BigInteger computeRsaCrt(BigInteger base) {
    	RSAKeyParameters key = (RSAKeyParameters) target;
        // For a CRT key the power is taken modulo each prime, then the two results are recombined.
        // Any other key uses base to the exponent modulo the modulus.
        if (key instanceof RSAPrivateCrtKeyParameters) {
            RSAPrivateCrtKeyParameters privateKey = (RSAPrivateCrtKeyParameters) key;

            BigInteger q = privateKey.getP();
            BigInteger t1 = base.remainder(q);
            BigInteger p1 = t1.modPow(privateKey.getDP(), q);

            q = privateKey.getQ();
            BigInteger t2 = base.remainder(q);
            BigInteger p2 = t2.modPow(privateKey.getDQ(), q);

            BigInteger h = p1.subtract(p2);

            q = privateKey.getQInv();
            BigInteger k = h.multiply(q);

            // mod, unlike remainder, never returns a negative value, so a negative difference
            // still recombines. Example: p 3, q 5, qInv 2, p1 2, p2 4 gives h -2, k 2, result 14.
            k = k.mod(privateKey.getP());
            k = k.multiply(privateKey.getQ());

            return k.add(p2);
        } else {
            return base.modPow(key.getExponent(), key.getModulus());
        }
    }
	
    /**
     * @return Returns the block size.
     */
    public int getOutputLength() {
        // Modulus size in whole bytes, rounded up: a 1024-bit modulus gives 128 when flag is set
        // and 127 otherwise. getInputLength returns the opposite pair.
        int size = ((RSAKeyParameters) target).getModulus().bitLength();
		if (flag) {
			size += 7;
			return size / 8;
		} else {
			size += 7;
			return (size / 8) - 1;
		}
    }
    
    /**
     * @return Returns the block size.
     */
    public int getInputLength() {
        int size = ((RSAKeyParameters) target).getModulus().bitLength();
		if (flag) {
			size += 7;
			return (size / 8) - 1;
		} else {
			size += 7;
			return size / 8;
		}
    }
    
    public void writeCoordinate(long value) {
        // The first string comes from the low 32 bits of value read as float bits. The second
        // comes from DataUtils.highFloat applied to the whole long.
        String x = PostScriptNumber.format(Float.intBitsToFloat((int)value));
        String y = PostScriptNumber.format(DataUtils.highFloat(value));
        PostScriptOutput out = (PostScriptBuffer) target;
        out.writeOperand(x);
        out.writeOperand(y);
    }
    
	@Override
	public boolean visitLines(LineRun lines) {
        if (lines.points.count > 0) {
            for (int i = 0; i < lines.points.count; i++) {
                // flag means a moveto is still pending. The first point of a subpath becomes
                // moveto and clears the flag; every later point becomes lineto.
                if (flag) {
                    long value = lines.points.get(0);
                    writeCoordinate(value);
                	PostScriptOutput out = (PostScriptBuffer) target;
                    out.write("moveto");
                    out.write("\r\n");
                	flag = false; // only ever moveto at start
                } else {
                    long value = lines.points.get(i);
                    writeCoordinate(value);
                	PostScriptOutput out = (PostScriptBuffer) target;
                    out.write("lineto");
                    out.write("\r\n");
                }
            }
        }
        return true;
	}

	@Override
	public boolean endFigure(Figure figure) {
        if (figure.closed) {
        	PostScriptOutput out = (PostScriptBuffer) target;
            out.write("closepath");
            out.write("\r\n");
        }
        return true;
	}

	@Override
	public void startFigure(Figure figure) {
		// Each new subpath makes its next point a moveto.
		flag = true;
	}

	@Override
	public boolean visitCurve(CubicCurve curve) {
        // A curve that opens a subpath still starts with a moveto to its start; otherwise the start is
        // joined with a lineto.
        if (flag) {
            long value = curve.start;
            writeCoordinate(value);
        	PostScriptOutput out = (PostScriptBuffer) target;
            out.write("moveto");
            out.write("\r\n");
        	flag = false; // only ever moveto at start
        } else {
            long value = curve.start;
            writeCoordinate(value);
        	PostScriptOutput out = (PostScriptBuffer) target;
            out.write("lineto");
            out.write("\r\n");
        }
        // The control points and end are written as the three curveto operands.
        long[] values = {curve.control1, curve.control2, curve.end};
        for (int i = 0; i < values.length; i += 1) {
            long value = values[i];
            writeCoordinate(value);
        }
    	PostScriptOutput out = (PostScriptBuffer) target;
        out.write("curveto");
        out.write("\r\n");
        return true;
	}

	// BouncyCastle's ECPoint.satisfiesOrder (protected): with a cofactor other than one, the order
	// times the point is the point at infinity.
	private static boolean satisfiesOrder(ECPoint point) {
		ECCurve curve = point.getCurve();
		BigInteger order = curve.getOrder();
		return ECConstants.ONE.equals(curve.getCofactor()) || order == null
				|| ECAlgorithms.referenceMultiply(point, order).isInfinity();
	}

	/**
	 * Constructs a new CurvePathWriter.
	 */
	public CurvePathWriter() {

	}

	/**
	 * Constructs a new CurvePathWriter.
	 */
	public CurvePathWriter(boolean flag, BigInteger target) {
		this.flag = flag;
		this.target = target;
	}
}
