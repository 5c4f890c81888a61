// Stand-in for BouncyCastle's package-private cert.jcajce.CertHelper (certificate factory) and the
// envelope builder that MultiRoleHandler's kind-10 constructor calls.
package certs;

import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public abstract class CertHelper {
    public abstract CertificateFactory certificateFactory() throws CertificateException, NoSuchProviderException;

    public static Object build(ASN1ObjectIdentifier contentType, AlgorithmIdentifier algorithm, Object content) {
        return new Object[]{contentType, algorithm, content};
    }
}
