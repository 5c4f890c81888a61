// Stand-in for BouncyCastle's package-private XMSS WOTSPlusParameters: key count and key length.
package hashsig;

public class OtsParameters {
    public int keyCount;
    public int keyLength;
}
