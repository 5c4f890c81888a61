package app.pki;

import asn1.BitString;
import asn1.DerSequence;
import asn1.EncodableObject;
import asn1.EncodableVector;
import asn1.IntegerValue;
import asn1.Primitive;

/**
 * 由整数、可选的自由文本和可选的位串组成的 PKI 序列，可选字段为空时不编码。
 */
public final class PkiInfoSequence extends EncodableObject {
    public IntegerValue version;
    public PkiFreeText freeText;
    public BitString extensions;

    @Override
    public final Primitive toPrimitive() {
        // Fields are added in a fixed order: version, then free text, then extensions. Null
        // optional fields are left out, so capacity 3 is always enough.
        EncodableVector sequence = new EncodableVector(3);
        sequence.add(version);
        if (freeText != null) {
            sequence.add(freeText);
        }
        if (extensions != null) {
            sequence.add(extensions);
        }
        DerSequence result = new DerSequence(sequence);
        result.bodyLength = -1;
        return result;
    }
}
