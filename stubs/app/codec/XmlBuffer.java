// Part of the carried XML library: an in-memory byte stream of XML, which DataUtils.parseToDom reads back into a DOM
// through XmlBufferReader.
package app.codec;

import java.io.ByteArrayOutputStream;

public class XmlBuffer extends ByteArrayOutputStream {
}
