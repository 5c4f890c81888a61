// Part of the carried XML library: reads the bytes written so far to an XmlBuffer.
package app.codec;

import java.io.ByteArrayInputStream;

public class XmlBufferReader extends ByteArrayInputStream {
    public XmlBufferReader(XmlBuffer buffer) {
        super(buffer.toByteArray());
    }
}
