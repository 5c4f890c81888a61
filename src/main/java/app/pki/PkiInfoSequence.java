/*
 * Encodes a DER sequence of version, followed by freeText and extensions only when each is set,
 * always in that order.
 */
package app.pki;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

/**
 * 由整数、可选的自由文本和可选的位串组成的 PKI 序列，可选字段为空时不编码。
 */
public final class PkiInfoSequence extends ASN1Object {
    public ASN1Integer version;
    public PkiFreeText freeText;
    public ASN1BitString extensions;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector sequence = new ASN1EncodableVector(3);
        // version is added without a check; Bouncy Castle's vector throws NullPointerException on
        // a null element.
        sequence.add(version);
        if (freeText != null) {
            sequence.add(freeText);
        }
        if (extensions != null) {
            // With freeText unset, the sequence is (version, extensions), so a reader must tell
            // the second element apart by its type.
            sequence.add(extensions);
        }
        return new DERSequence(sequence);
    }
}
