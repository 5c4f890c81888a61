// Stand-in for a BouncyCastle CMS EncryptedData view under renamed names: the content type, the
// algorithm and the encrypted octets, read from BouncyCastle's EncryptedData.
package envelope;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EncryptedData;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class EncryptedPayload {
    public ASN1ObjectIdentifier contentType;
    public Content encryptedContent;

    public static EncryptedPayload from(Object obj) {
        EncryptedContentInfo info = EncryptedData.getInstance(obj).getEncryptedContentInfo();
        EncryptedPayload payload = new EncryptedPayload();
        payload.contentType = info.getContentType();
        payload.encryptedContent = new Content();
        payload.encryptedContent.algorithm = info.getContentEncryptionAlgorithm();
        payload.encryptedContent.data = info.getEncryptedContent();
        return payload;
    }

    public static class Content {
        public AlgorithmIdentifier algorithm;
        public ASN1OctetString data;
    }
}
