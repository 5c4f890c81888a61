// Stand-in for BouncyCastle's private JcaX509CertificateConverter.ExCertificateParsingException.
package certs;

import java.security.cert.CertificateParsingException;

public class CertificateParseError extends CertificateParsingException {
    public Throwable underlying;

    /**
     * The cause goes in through underlying, not through the constructor as in BouncyCastle.
     */
    public CertificateParseError(String msg) {
        super(msg);
    }

    @Override
    public Throwable getCause() {
        return underlying;
    }
}
