/*
 * Holds an ASN.1 sequence whose elements must all be UTF8 strings. getInstance accepts an existing
 * instance or converts and checks any other encodable, and toASN1Primitive returns the held
 * sequence as it is.
 */
package app.pki;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1UTF8String;

import java.util.Enumeration;

/**
 * PKI 自由文本：仅由 UTF8 字符串组成的序列。
 */
public final class PkiFreeText extends ASN1Object {
    /**
     * Set only by getInstance; a directly constructed instance keeps null, and toASN1Primitive
     * then returns null.
     */
    public ASN1Sequence content;

    public static PkiFreeText getInstance(ASN1Encodable obj) {
        if (obj instanceof PkiFreeText) {
            return (PkiFreeText) obj;
        }
        else if (obj != null) {  //对象为非null，转化为PkiFreeText实例
            PkiFreeText pkiFreeText = new PkiFreeText();
            // Throws IllegalArgumentException when obj cannot be read as a sequence.
            ASN1Sequence sequence = ASN1Sequence.getInstance(obj);  //转化为序列
            Enumeration elements = sequence.getObjects();
            while (elements.hasMoreElements()) {   //遍历序列，如果有不为UTF8字符串的元素，则抛出异常
                // Each element is checked by type only; an empty sequence passes and is accepted.
                if (!(elements.nextElement() instanceof ASN1UTF8String)) {
                    throw new IllegalArgumentException("attempt to insert non UTF8 STRING into PKIFreeText");
                }
            }
            pkiFreeText.content = sequence;
            return pkiFreeText;
        }  //对象为null，直接返回null
        return null;
    }


    @Override
    public final ASN1Primitive toASN1Primitive() {
        return content;
    }
}
