/*
 * Checks the XML helpers of XmlElementWriter by writing into one DataStream and comparing the
 * exact text. Every writer shares that stream. written() returns what has accumulated and then
 * resets it, so each assertion sees only the output since the previous one.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.NamedCharset;
import app.codec.DataStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class XmlElementWriterTest {
    private final DataStream out = new DataStream();

    private XmlElementWriter writer(boolean useOnOff) {
        return new XmlElementWriter(out, NamedCharset.lookup("UTF-8"), false, useOnOff);
    }

    private String written() {
        String s = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return s;
    }

    @Test
    public void onOffValues() {
        XmlElementWriter w = writer(true);
        // With useOnOff on, true and false are written as on and off, except that
        // writeBooleanElement leaves out a true value and writes the bare element.
        w.writeOnOffElement("w:b", true);
        w.writeBooleanElement("w:i", false);
        w.writeBooleanElement("w:caps", true);
        assertEquals("<w:b w:val=\"on\"/><w:i w:val=\"off\"/><w:caps/>", written());
        // Attributes with an empty or null value are dropped, and an element left with no
        // attributes is not written at all.
        writer(false).writeElement("w:ins", "w:id", 7, "w:author", "", "w:hidden", new OnOffValue(true));
        assertEquals("<w:ins w:id=\"7\" w:hidden=\"true\"/>", written());
        writer(false).writeElement("w:shd", "w:val", "", "w:fill", null);
        assertEquals("", written());
    }

    @Test
    public void widthsAndBorders() {
        XmlElementWriter w = writer(false);
        // Width type 3 writes dxa. Type 2 with the flag writes a percentage, 2500 giving 50%. Type
        // 9 writes no type attribute.
        w.writeWidth("w:tcW", 2880, 3, false);
        w.writeWidth("w:tblW", 2500, 2, true);
        w.writeWidth("w:tblInd", 5, 9, false);
        assertEquals("<w:tcW w:w=\"2880\" w:type=\"dxa\"/><w:tblW w:w=\"50%\" w:type=\"pct\"/><w:tblInd w:w=\"5\"/>",
                written());
        // With the last argument true, values are written as points, 100 becoming 5pt. With false,
        // the number stays as given, 120. Null sides are skipped, and all-null sides write
        // nothing.
        w.writeBorders("w:tblCellMar", new Length(100, 3), null, null, new Length(0, 1), true);
        w.writeBorders("w:tcMar", null, new Length(120, 3), null, null, false);
        w.writeBorders("w:none", null, null, null, null, false);
        assertEquals("<w:tblCellMar><w:top w:w=\"5pt\" w:type=\"dxa\"/><w:end w:w=\"0pt\" w:type=\"auto\"/>"
                + "</w:tblCellMar><w:tcMar><w:left w:w=\"120\" w:type=\"dxa\"/></w:tcMar>", written());
        w.startElement("w:rsid");
        // -1 is written as an unsigned 32-bit value, 4294967295.
        w.writeUnsignedLong(-1, "w:val");
        w.endElement(false);
        assertEquals("<w:rsid w:val=\"4294967295\"/>", written());
    }
}
