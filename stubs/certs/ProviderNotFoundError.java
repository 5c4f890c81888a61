// Stand-in for BouncyCastle's private JcaX509CertificateConverter.ExCertificateException.
package certs;

import java.security.cert.CertificateException;

public class ProviderNotFoundError extends CertificateException {
    public Throwable underlying;

    /**
     * The cause goes in through underlying, not through the constructor as in BouncyCastle.
     */
    public ProviderNotFoundError(String msg) {
        super(msg);
    }

    @Override
    public Throwable getCause() {
        return underlying;
    }
}
