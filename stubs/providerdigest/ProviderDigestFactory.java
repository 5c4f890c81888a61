// Stand-in for BouncyCastle's JcaDigestCalculatorProviderBuilder, whose helper (OperatorHelper) is
// package-private: creates the JCA MessageDigest for an algorithm identifier.
package providerdigest;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;

public class ProviderDigestFactory {
    public final Helper helper = new Helper();

    public static class Helper {
        public MessageDigest createDigest(AlgorithmIdentifier algorithm) throws GeneralSecurityException {
            return MessageDigest.getInstance(new DefaultAlgorithmNameFinder().getAlgorithmName(algorithm));
        }
    }
}
