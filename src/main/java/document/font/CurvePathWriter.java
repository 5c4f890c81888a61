package document.font;

import app.codec.Ab;
import app.codec.Bb;
import app.codec.K7;
import app.codec.Of;
import app.codec.R0_2;
import app.codec.c6;
import app.codec.k7;
import app.codec.o1_2;
import app.codec.t7;
import app.codec.w7;
import app.codec.z5;

import java.math.BigInteger;

import m3.o_2;
import m3.p_2;
import m3.q_2;
import m3.s_2;

/**
 * Which methods may be called depends on what target holds: path output, RSA key or curve point. A
 * mismatched call throws ClassCastException.
 */
public final class CurvePathWriter implements z5, o_2 {

	public Object target; // writer, key or point, depending on use
	
	public boolean compressed;
	
	/**
	 * Constructs a new CurvePathWriter.
	 */
	public CurvePathWriter(Object target, boolean compressed) {
		this.target = target;
		this.compressed = compressed;
	}

	/**
	 * Checks that the target point lies on its curve and, where the cofactor allows it,
	 * that it is in the expected subgroup; failures are recorded in the returned info.
	 */
	@Override
	public p_2 a(p_2 existing) {
		q_2 info;
		if (existing instanceof q_2) {
			info = (q_2) existing;
		} else {
			info = null;
		}
		// A fresh info records no failure and neither check done. Flag a is failure, b is curve
		// check passed, c is order check passed, so a later call skips checks already passed.
		if (info == null) {
			info = new q_2();
			info.a = false;
			info.b = false;
			info.c = false;
		}
		if (!info.a) {
			boolean curveChecked = info.b;
			m3.k_2 point = (m3.k_2) target;
			if (!curveChecked) {
				// When compressed is set the curve equation is not tested, but the check is still
				// marked as done.
				if (!compressed) {
					boolean onCurve;
					switch (point.f_3) {
						case 0:
							{
								m3.f_2 curve = point.a;
								s_2 curveA = curve.b;
								s_2 curveB = curve.c_3;
								int coord = curve.f_3;
								s_2[] zs = point.d;
								s_2 y = point.c;
								s_2 x = point.b;
								// Coordinate system 6 has its own equation, with a separate case
								// when x is zero.
								if (coord == 6) {
									s_2 z = zs[0];
									boolean zIsOne = z.i();
									if (x.j()) {
										onCurve = y.p().equals(!zIsOne ? curveB.k(z.p()) : curveB);
										break;
									}
									s_2 x2 = x.p();
									s_2 lhs;
									s_2 rhs;
									if (zIsOne) {
										lhs = h1.i_2.o(y, y, curveA);
										rhs = x2.p().a(curveB);
									} else {
										s_2 z2 = z.p();
										s_2 z4 = z2.p();
										lhs = y.a(z).m(y, curveA, z2);
										rhs = x2.q(curveB, z4);
									}
									onCurve = lhs.k(x2).equals(rhs);
									break;
								}
								s_2 lhs = y.a(x).k(y);
								// Only systems 0 and 1 reach here; any other throws. For system 1
								// with z not one, the curve constants and left side are scaled by
								// powers of z, so the test runs without normalising the point.
								if (coord != 0) {
									if (coord != 1) {
										throw new IllegalStateException("unsupported coordinate system");
									}
									s_2 z = zs[0];
									if (!z.i()) {
										s_2 z2 = z.k(z.p());
										lhs = lhs.k(z);
										curveA = curveA.k(z);
										curveB = curveB.k(z2);
									}
								}
								onCurve = lhs.equals(x.a(curveA).k(x.p()).a(curveB));
								break;
							}
						default:
							{
								m3.f_2 curve = point.a;
								s_2 curveA = curve.b;
								s_2 curveB = curve.c_3;
								s_2 lhs = point.c.p();
								int coord = point.d();
								// Systems 2 to 4 scale a and b by z to the 4th and 6th; system 1
								// also scales the left side. In both cases the point stays
								// un-normalised.
								if (coord != 0) {
									s_2[] zs = point.d;
									if (coord != 1) {
										if (coord != 2 && coord != 3 && coord != 4) {
											throw new IllegalStateException("unsupported coordinate system");
										}
										s_2 z = zs[0];
										if (!z.i()) {
											s_2 z2 = z.p();
											s_2 z4 = z2.p();
											s_2 z6 = z2.k(z4);
											curveA = curveA.k(z4);
											curveB = curveB.k(z6);
										}
									} else {
										s_2 z = zs[0];
										if (!z.i()) {
											s_2 z2 = z.p();
											s_2 z3 = z.k(z2);
											lhs = lhs.k(z);
											curveA = curveA.k(z2);
											curveB = curveB.k(z3);
										}
									}
								}
								s_2 x = point.b;
								onCurve = lhs.equals(x.p().a(curveA).k(x).a(curveB));
								break;
							}
					}
					// A point off the curve returns at once with the failure flag set; the order
					// check is never attempted.
					if (!onCurve) {
						info.a = true;
						return info;
					}
				}
				info.b = true;
			}
			if (!info.c) {
				boolean orderValid;
				switch (point.f_3) {
					case 0:
						{
							m3.f_2 curve = point.a;
							BigInteger cofactor = curve.e;
							// Only the two cofactor constants handled here get the cheaper test on
							// the normalised point; any other cofactor falls back to point.m().
							if (m3.a_2.c.equals(cofactor)) {
								m3.k_2 normalized = point.k();
								normalized.b();
								if (((m3.g_2) normalized.b).x() != 0) {
									orderValid = true;
									break;
								}
							} else {
								if (!m3.a_2.d_3.equals(cofactor)) {
									orderValid = point.m();
									break;
								}
								m3.k_2 normalized = point.k();
								normalized.b();
								m3.b_2 binaryCurve = (m3.b_2) curve;
								s_2 curveA = curve.b;
								s_2 x = normalized.b;
								s_2 root = binaryCurve.n(x.a(curveA));
								if (root != null) {
									normalized.b();
									s_2 y = normalized.e();
									if (((m3.g_2) x.k(root).a(y)).x() == 0) {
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
						orderValid = point.m();
						break;
				}
				if (!orderValid) {
					info.a = true;
					return info;
				}
				info.c = true;
			}
		}
		return info;
	}
	
    /**
     * Starts a new path and lets the given source emit its segments to this writer.
     */
	public void writePath(w7 writer) {
        // Any exception, including a target that is not an R0_2, is rethrown as an unchecked
        // RuntimeException.
        try {
        	o1_2 out = (R0_2) target;
            out.a("newpath");
            out.a("\r\n");
            writer.d(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
	
    /**
     * Applies the RSA key given at construction time to the input, using the CRT
     * parameters when the key is a private CRT key.
     */
    public BigInteger computeRsaCrt(BigInteger base) {
    	Bb key = (Bb) target;
        // For a CRT key the power is taken modulo each prime, then the two results are recombined.
        // Any other key uses base to the c modulo b.
        if (key instanceof Ab) {
            Ab privateKey = (Ab) key;

            BigInteger q = privateKey.e;
            BigInteger t1 = base.remainder(q);
            BigInteger p1 = t1.modPow(privateKey.g, q);

            q = privateKey.f;
            BigInteger t2 = base.remainder(q);
            BigInteger p2 = t2.modPow(privateKey.h, q);

            BigInteger h = p1.subtract(p2);

            q = privateKey.i;
            BigInteger k = h.multiply(q);

            // mod, unlike remainder, never returns a negative value, so a negative difference
            // still recombines. Example: e 3, f 5, i 2, p1 2, p2 4 gives h -2, k 2, result 14.
            k = k.mod(privateKey.e);
            k = k.multiply(privateKey.f);

            return k.add(p2);
        } else {
            return base.modPow(key.c, key.b);
        }
    }
	
    /**
     * @return Returns the block size.
     */
    public int getOutputLength() {
        // Modulus size in whole bytes, rounded up: a 1024-bit modulus gives 128 when compressed
        // and 127 otherwise. getInputLength returns the opposite pair.
        int size = ((Bb) target).b.bitLength();
		if (compressed) {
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
        int size = ((Bb) target).b.bitLength();
		if (compressed) {
			size += 7;
			return (size / 8) - 1;
		} else {
			size += 7;
			return size / 8;
		}
    }
    
    public void writeCoordinate(long value) {
        // The first string comes from the low 32 bits of value read as float bits. The second
        // comes from Of.m applied to the whole long.
        String high = c6.J(Float.intBitsToFloat((int)value));
        String low = c6.J(Of.m(value));
        o1_2 out = (R0_2) target;
        out.s(high);
        out.s(low);
    }
    
	@Override
	public boolean h(k7 event) {
        if (event.a.b > 0) {
            for (int i = 0; i < event.a.b; i++) {
                // compressed means a moveto is still pending. The first point of a subpath becomes
                // moveto and clears the flag; every later point becomes lineto.
                if (compressed) {
                    long value = event.a.d(0);
                    writeCoordinate(value);
                	o1_2 out = (R0_2) target;
                    out.a("moveto");
                    out.a("\r\n");
                	compressed = false; // only ever moveto at start
                } else {
                    long value = event.a.d(i);
                    writeCoordinate(value);
                	o1_2 out = (R0_2) target;
                    out.a("lineto");
                    out.a("\r\n");
                }
            }
        }
        return true;
	}

	@Override
	public boolean o(t7 event) {
        if (event.b) {
        	o1_2 out = (R0_2) target;
            out.a("closepath");
            out.a("\r\n");
        }
        return true;
	}

	@Override
	public void p(t7 event) {
		// Each new subpath makes its next point a moveto.
		compressed = true;
	}

	@Override
	public boolean q(K7 event) {
        // A curve that opens a subpath still starts with a moveto to point a; otherwise a is
        // joined with a lineto.
        if (compressed) {
            long value = event.a;
            writeCoordinate(value);
        	o1_2 out = (R0_2) target;
            out.a("moveto");
            out.a("\r\n");
        	compressed = false; // only ever moveto at start
        } else {
            long value = event.a;
            writeCoordinate(value);
        	o1_2 out = (R0_2) target;
            out.a("lineto");
            out.a("\r\n");
        }
        // b, c and d are written as the three curveto operands.
        long[] values = {event.b, event.c, event.d};
        for (int i = 0; i < values.length; i += 1) {
            long value = values[i];
            writeCoordinate(value);
        }
    	o1_2 out = (R0_2) target;
        out.a("curveto");
        out.a("\r\n");
        return true;
	}

	/**
	 * Constructs a new CurvePathWriter.
	 */
	public CurvePathWriter() {

	}

	/**
	 * Constructs a new CurvePathWriter.
	 */
	public CurvePathWriter(boolean compressed, BigInteger target) {
		this.compressed = compressed;
		this.target = target;
	}
}
