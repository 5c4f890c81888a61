package app.pki;

import asn1.Encodable;
import asn1.EncodableObject;
import asn1.Primitive;
import asn1.Sequence;
import asn1.Utf8String;

import java.util.Enumeration;

/**
 * PKI 自由文本：仅由 UTF8 字符串组成的序列。
 */
public final class PkiFreeText extends EncodableObject {
    public Sequence content;

    /**
     * Returns the same instance if it already is a PkiFreeText, and null for null. Otherwise it
     * converts the input to a sequence and rejects any element that is not a UTF8 string. An empty
     * sequence is accepted.
     */
    public static PkiFreeText getInstance(Encodable obj) {
        if (obj instanceof PkiFreeText) {
            return (PkiFreeText) obj;
        }
        else if (obj != null) {  //对象为非null，转化为PkiFreeText实例
            PkiFreeText pkiFreeText = new PkiFreeText();
            Sequence sequence = Sequence.getInstance(obj);  //转化为序列
            Enumeration _enum = sequence.getObjects();
            while (_enum.hasMoreElements()) {   //遍历序列，如果有不为UTF8字符串的元素，则抛出异常
                if (!(_enum.nextElement() instanceof Utf8String)) {
                    throw new IllegalArgumentException("attempt to insert non UTF8 STRING into PKIFreeText");
                }
            }
            pkiFreeText.content = sequence;
            return pkiFreeText;
        }  //对象为null，直接返回null
        return null;
    }


    @Override
    public final Primitive toPrimitive() {
        return content;
    }
}
