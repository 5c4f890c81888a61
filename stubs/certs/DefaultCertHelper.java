// Stand-in for BouncyCastle's package-private cert.jcajce.DefaultCertHelper: the default X.509 factory.
package certs;

import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class DefaultCertHelper extends CertHelper {
    public final int kind;

    public DefaultCertHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Always X.509, where BouncyCastle's helper builds the factory for the type its caller names.
     */
    @Override
    public CertificateFactory certificateFactory() throws CertificateException {
        return CertificateFactory.getInstance("X.509");
    }
}
