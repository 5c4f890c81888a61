// Part of the document engine that app/layout comes from (library of unknown origin, not served): writes
// XML to a stream in an encoding, one element after another; with indent, each element starts on a
// line of its own.
package app.layout;

import app.codec.NamedCharset;
import app.codec.DataStream;
import java.util.ArrayDeque;

public class XmlWriter {
    private final DataStream stream;
    private final NamedCharset encoding;
    private final boolean indent;
    private final ArrayDeque<String> open = new ArrayDeque<>();
    private boolean startTagOpen;
    private boolean afterEndTag;
    private boolean written;

    public XmlWriter(DataStream stream, NamedCharset encoding, boolean indent) {
        this.stream = stream;
        this.encoding = encoding;
        this.indent = indent;
    }

    public void startElement(String name) {
        closeStartTag();
        if (written) {
            newLine();
        }
        write("<" + name);
        open.push(name);
        startTagOpen = true;
    }

    public void writeAttribute(String name, String value) {
        write(" " + name + "=\"" + escape(value).replace("\"", "&quot;") + "\"");
    }

    /** Ends the open element: as "/>" when it is empty and full is false, else with an end tag. */
    public void endElement(boolean full) {
        String name = open.pop();
        if (startTagOpen && !full) {
            write("/>");
            startTagOpen = false;
        } else {
            boolean afterChild = afterEndTag && !startTagOpen;
            closeStartTag();
            if (afterChild) {
                newLine();
            }
            write("</" + name + ">");
        }
        afterEndTag = true;
    }

    /** An element holding the value as text, or an empty one for null. */
    public void writeSimpleElement(String name, String value) {
        startElement(name);
        if (value != null) {
            writeString(value);
        }
        endElement(false);
    }

    public void writeString(String text) {
        closeStartTag();
        write(escape(text));
    }

    protected void closeStartTag() {
        if (startTagOpen) {
            write(">");
            startTagOpen = false;
        }
    }

    /** With indent, a line break and two spaces for each open element. */
    protected void newLine() {
        if (indent) {
            write("\n" + "  ".repeat(open.size()));
        }
    }

    protected void write(String text) {
        stream.writeBytes(text.getBytes(encoding.charset));
        written = true;
        afterEndTag = false;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A DrawingML relative rectangle (l, t, r, b in thousandths of a percent) as the element
     * prefix:name; a rectangle of four zeros is left out unless always is set.
     */
    public void writeRelativeRect(ShapeSettings rect, String prefix, String name, boolean always) {
        if (!always && rect.left == 0 && rect.top == 0 && rect.right == 0 && rect.bottom == 0) {
            return;
        }
        startElement(prefix + ":" + name);
        writeAttribute("l", String.valueOf(rect.left));
        writeAttribute("t", String.valueOf(rect.top));
        writeAttribute("r", String.valueOf(rect.right));
        writeAttribute("b", String.valueOf(rect.bottom));
        endElement(false);
    }
}
