// Part of the document engine that app/layout comes from (library of unknown origin, not served): an XML
// reader over the bytes of a buffer.
package app.layout;

import app.codec.DecodeBuffer;
import app.codec.StringUtil;
import java.io.ByteArrayInputStream;

public class XmlChartReader extends OdfXmlReader {
    public XmlChartReader(DecodeBuffer buffer, XmlOptions options) {
        super(new ByteArrayInputStream(StringUtil.toByteArray(buffer)));
    }
}
