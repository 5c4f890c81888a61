// BouncyCastle's ValidityPrecompInfo (package-private in bcprov) under its renamed name: what a point's
// validity check has found, kept with the point by ECCurve.precompute.
package m3;

import org.bouncycastle.math.ec.PreCompInfo;

public class q_2 implements PreCompInfo {
    /** The point failed a check. */
    public boolean a;
    /** The curve equation held. */
    public boolean b;
    /** The order check passed. */
    public boolean c;
}
