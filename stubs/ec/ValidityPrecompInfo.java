// BouncyCastle's ValidityPrecompInfo (package-private in bcprov): what a point's validity check has found,
// kept with the point by ECCurve.precompute.
package ec;

import org.bouncycastle.math.ec.PreCompInfo;

public class ValidityPrecompInfo implements PreCompInfo {
    /** The point failed a check. */
    public boolean failed;
    /** The curve equation held. */
    public boolean curveEquationPassed;
    /** The order check passed. */
    public boolean orderPassed;
}
