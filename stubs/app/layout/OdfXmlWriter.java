// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// XmlWriter that OpenDocument text is written with; it also takes ready-made markup.
package app.layout;

import app.codec.NamedCharset;
import app.codec.DataStream;

public class OdfXmlWriter extends XmlWriter {
    public OdfXmlWriter(DataStream stream, NamedCharset encoding, boolean indent) {
        super(stream, encoding, indent);
    }

    public void openElement(String name) {
        startElement(name);
    }

    public void addAttribute(String name, String value) {
        writeAttribute(name, value);
    }

    /** Ends the open element, which the caller names. */
    public void closeElement(String name) {
        endElement(false);
    }

    /** Writes markup as it is; with newLine, it starts on a line of its own when the writer indents. */
    public void writeRaw(String markup, boolean newLine) {
        closeStartTag();
        if (newLine) {
            newLine();
        }
        write(markup);
    }
}
