// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// encoding of the simplified-Chinese code pages (GB2312, GBK, GB18030); where the JVM lacks the row's own
// charset it codes through GB18030, which holds the others.
package app.codec;

import java.nio.charset.Charset;

public class ChineseEncoding extends CodePageEncoding {
    public ChineseEncoding(CharsetDescriptor descriptor) {
        super(descriptor);
        if (target == null) {
            target = Charset.forName("GB18030");
        }
    }
}
