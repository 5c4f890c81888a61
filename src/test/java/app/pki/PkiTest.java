/*
 * Checks that PkiFreeText and PkiInfoSequence produce the same DER bytes as BouncyCastle's
 * PKIFreeText and PKIStatusInfo, and that the result parses back. The info sequence's version,
 * freeText and extensions fields land in the status, status string and failure info positions.
 * Null optional fields are omitted from the encoding.
 */
package app.pki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1UTF8String;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.asn1.cmp.PKIFreeText;
import org.bouncycastle.asn1.cmp.PKIStatus;
import org.bouncycastle.asn1.cmp.PKIStatusInfo;
import org.junit.Test;

/** Encodings are checked against BouncyCastle's own PKIFreeText and PKIStatusInfo. */
public class PkiTest {

    @Test
    public void freeTextAndStatusInfoEncodeAsBouncyCastleAndReadBack() throws Exception {
        // Built from a DER sequence of UTF8 strings, its encoding must match BouncyCastle's
        // PKIFreeText byte for byte.
        PkiFreeText text = PkiFreeText.getInstance(new DERSequence(new DERUTF8String[] {
                new DERUTF8String("bad"), new DERUTF8String("request")}));
        assertArrayEquals(new PKIFreeText(new String[] {"bad", "request"}).getEncoded(), text.getEncoded());
        // Parsing the encoding back keeps the strings in their order in content.
        PkiFreeText back = PkiFreeText.getInstance(ASN1Primitive.fromByteArray(text.getEncoded()));
        assertEquals("request", ((ASN1UTF8String) back.content.getObjectAt(1)).getString());

        PkiInfoSequence info = new PkiInfoSequence();
        info.version = new ASN1Integer(2);
        info.freeText = text;
        info.extensions = new PKIFailureInfo(PKIFailureInfo.badAlg);
        PKIStatusInfo expected = new PKIStatusInfo(PKIStatus.rejection,
                new PKIFreeText(new String[] {"bad", "request"}), new PKIFailureInfo(PKIFailureInfo.badAlg));
        assertArrayEquals(expected.getEncoded(), info.getEncoded());
        // BouncyCastle reads the bytes as a PKIStatusInfo with status 2, "bad" as the first
        // free-text string, and the badAlg failure bit.
        PKIStatusInfo read = PKIStatusInfo.getInstance(info.getEncoded());
        assertEquals(2, read.getStatus().intValue());
        assertEquals("bad", read.getStatusString().getStringAtUTF8(0).getString());
        assertEquals(PKIFailureInfo.badAlg, read.getFailInfo().intValue());

        // Absent optional fields are left out of the sequence.
        info.freeText = null;
        info.extensions = null;
        assertArrayEquals(new PKIStatusInfo(PKIStatus.rejection).getEncoded(), info.getEncoded());
    }

    @Test
    public void freeTextRefusesAnElementThatIsNotUtf8() {
        // A PrintableString element is not accepted as free text.
        assertThrows(IllegalArgumentException.class, () -> PkiFreeText.getInstance(
                new DERSequence(new DERPrintableString("text"))));
    }
}
