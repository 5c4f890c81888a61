// Woodstox (com.fasterxml.woodstox:woodstox-core) role, under a renamed name: the base of a namespace-aware
// StAX writer (its BaseNsStreamWriter): the open elements' scopes, a pool of ended ones to reuse, and the
// markup, which Woodstox's BufferingXmlWriter writes and escapes. Woodstox's own base can't be used: its
// element scopes are its final SimpleOutputElement, which app.layout.NsScope stands for here.
package app.codec;

import app.layout.NsScope;
import com.ctc.wstx.api.WriterConfig;
import com.ctc.wstx.sw.BufferingXmlWriter;
import com.ctc.wstx.sw.XmlWriter;
import java.io.IOException;
import javax.xml.stream.XMLStreamException;

public abstract class BaseStreamWriter {
    /** The innermost open element; the root scope before the first. */
    public NsScope currentScope = new NsScope(null, "", null, "", null);
    /** Ended scopes, linked by nextFree, and how many there are. */
    public NsScope spareScope;
    public int depth;
    /** Whether a start tag is open, so that attributes and namespaces can still be written. */
    public boolean inStartElement;
    private final XmlWriter writer;

    protected BaseStreamWriter(WriterConfig config, ConfigProperties properties) {
        try {
            writer = new BufferingXmlWriter(properties.output, config, "UTF-8", false, null, 16);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException;

    public abstract void writeNamespace(String prefix, String namespaceURI);

    public abstract void writeAttribute(String prefix, String namespaceURI, String localName, String value);

    public abstract void writeDefaultNamespace(String namespaceURI);

    /** Ends the innermost open element ("/>" when it is still empty) and pools its scope. */
    public void writeEndElement() {
        NsScope scope = currentScope;
        boolean empty = inStartElement;
        inStartElement = false;
        emit(() -> {
            if (empty) {
                writer.writeStartTagEmptyEnd();
            } else if (scope.uri.isEmpty()) {
                writer.writeEndTag(scope.localName);
            } else {
                writer.writeEndTag(scope.uri, scope.localName);
            }
        });
        currentScope = scope.parent;
        scope.nextFree = spareScope;
        spareScope = scope;
        ++depth;
    }

    public void flush() {
        emit(writer::flush);
    }

    /** Closes the open start tag, and refuses a name that XML doesn't allow. */
    protected void checkNames(String localName, String prefix) throws XMLStreamException {
        closeStartTag();
        writer.verifyNameValidity(localName, true);
        if (!prefix.isEmpty()) {
            writer.verifyNameValidity(prefix, true);
        }
    }

    protected void beginElement(String prefix, String localName) {
        emit(() -> {
            if (prefix.isEmpty()) {
                writer.writeStartTagStart(localName);
            } else {
                writer.writeStartTagStart(prefix, localName);
            }
        });
        inStartElement = true;
    }

    protected void emitDefaultNamespace(String namespaceURI) {
        emit(() -> writer.writeAttribute("xmlns", namespaceURI));
    }

    protected void recordNamespace(String prefix, String namespaceURI) {
        emit(() -> writer.writeAttribute("xmlns", prefix, namespaceURI));
    }

    protected void emitAttribute(String localName, String namespaceURI, String prefix, String value) {
        emit(() -> {
            if (prefix == null || prefix.isEmpty()) {
                writer.writeAttribute(localName, value);
            } else {
                writer.writeAttribute(prefix, localName, value);
            }
        });
    }

    private void closeStartTag() {
        if (inStartElement) {
            inStartElement = false;
            emit(writer::writeStartTagEnd);
        }
    }

    private interface Output {
        void run() throws IOException, XMLStreamException;
    }

    private static void emit(Output output) {
        try {
            output.run();
        } catch (IOException | XMLStreamException e) {
            throw new IllegalStateException(e);
        }
    }
}
