/*
 * Tests DataUtils helpers that need no bitmaps: comparing and formatting X.500 names, packing two
 * floats into a long, map helpers, parsing XML to DOM and writing it back through a StAX writer,
 * and resolving entity system ids. Inputs are literals or files in a temporary folder.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.stream.StreamSource;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import com.ctc.wstx.api.ReaderConfig;
import com.ctc.wstx.io.WstxInputSource;
import com.ctc.wstx.stax.WstxOutputFactory;

/** DataUtils' X.500 names, packed floats, map helpers and XML jobs (the bitmap filters are in DataUtilsBitmapTest). */
public class DataUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void namesEqualWhateverTheirCaseSpacingAndStringType() {
        RDN name = new RDN(BCStyle.CN, new DERUTF8String("John   SMITH"));
        // Names match despite case, runs of spaces and a UTF8String against a PrintableString, but
        // differ when a letter differs.
        assertTrue(DataUtils.rdnSequencesEqual(name, new RDN(BCStyle.CN, new DERPrintableString("john smith"))));
        assertFalse(DataUtils.rdnSequencesEqual(name, new RDN(BCStyle.CN, new DERUTF8String("john smyth"))));
        RDN multi = new RDN(new AttributeTypeAndValue[] {new AttributeTypeAndValue(BCStyle.CN, new DERUTF8String("A")),
                new AttributeTypeAndValue(BCStyle.O, new DERUTF8String("B"))});
        // Multi-valued RDNs compare all their attributes, and one with two values does not equal
        // one with a single value.
        assertTrue(DataUtils.rdnSequencesEqual(multi, new RDN(new AttributeTypeAndValue[] {
                new AttributeTypeAndValue(BCStyle.CN, new DERUTF8String("a")), new AttributeTypeAndValue(BCStyle.O, new DERUTF8String("b"))})));
        assertFalse(DataUtils.rdnSequencesEqual(multi, new RDN(BCStyle.CN, new DERUTF8String("a"))));
        // a hex-encoded string value (#, then the DER of UTF8String "ABC") and escaped spaces at the ends
        assertEquals("abc", DataUtils.canonicalizeName("#0C03414243"));
        // Escaped spaces at the ends are dropped, inner runs of spaces collapse to one and letters
        // go to lower case.
        assertEquals("a b", DataUtils.canonicalizeName("\\ A   B\\ "));
    }

    @Test
    public void formatsNamesWithTheirEscapes() {
        Hashtable<Object, String> symbols = new Hashtable<>();
        symbols.put(BCStyle.CN, "CN");
        StringBuffer text = new StringBuffer();
        // The CN type is written by its symbol, and the comma and plus in the value are escaped
        // with backslashes.
        DataUtils.appendAttribute(text, new AttributeTypeAndValue(BCStyle.CN, new DERUTF8String("Smith, J+K")), symbols);
        text.append(',');
        DataUtils.appendAttribute(text, new AttributeTypeAndValue(BCStyle.O, new ASN1Integer(5)), symbols);
        assertEquals("CN=Smith\\, J\\+K,2.5.4.10=#020105", text.toString());
        // A leading # and a trailing space are escaped so the value is not read back as hex or
        // trimmed.
        assertEquals("\\#a\\ ", DataUtils.formatRdnValue(new DERUTF8String("#a ")));
    }

    @Test
    public void packsAndUnpacksFloatPairs() {
        long packed = DataUtils.packFloats(-1f, 2f);
        // y fills the high 32 bits and x the low ones: 0x40000000 is the bit pattern of 2f and
        // 0xBF800000 that of -1f.
        assertEquals(0x40000000BF800000L, packed);
        assertEquals(2f, DataUtils.highFloat(packed), 0f);
        // addFloatBits adds each half separately: (-1 + 0.5, 2 − 3) = (-0.5, -1).
        assertEquals(DataUtils.packFloats(-0.5f, -1f), DataUtils.addFloatBits(packed, DataUtils.packFloats(0.5f, -3f)));
    }

    @Test
    public void mapHelpersRefuseDuplicatesAndRemove() {
        Map<Object, Object> map = new HashMap<>();
        // putUnique throws on a key already present instead of replacing its value.
        DataUtils.putUnique(map, "k", 1);
        assertThrows(IllegalArgumentException.class, () -> DataUtils.putUnique(map, "k", 2));
        DataUtils.removeIfPresent(map, "k");
        assertTrue(map.isEmpty());
        assertEquals("CDATA", DataUtils.xmlEventTypeName(XMLStreamConstants.CDATA));
    }

    @Test
    public void xmlBecomesDomAndIsWrittenBackUnchanged() throws Exception {
        // Mixes a prefixed element and attribute, an unprefixed attribute, an entity reference,
        // CDATA and a comment, all of which must survive the round trip unchanged.
        String xml = "<r:root a=\"1\" r:b=\"2\" xmlns:r=\"urn:r\"><r:c>t &amp; u</r:c><![CDATA[<x>]]><!--n--></r:root>";
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document document = DataUtils.parseToDom(xml, builder);
        StringWriter out = new StringWriter();
        XMLStreamWriter writer = new WstxOutputFactory().createXMLStreamWriter(out);
        // Writing starts at the document element, so no XML declaration is emitted and the output
        // can equal the input.
        DataUtils.writeDomNode(writer, document.getDocumentElement());
        writer.flush();
        assertEquals(xml, out.toString());
        // A mismatched end tag surfaces as XMLStreamException.
        assertThrows(XMLStreamException.class, () -> DataUtils.parseToDom("<a><b></a>", builder));
    }

    @Test
    public void systemIdsResolveAgainstTheirBase() throws Exception {
        File base = folder.newFolder("base");
        File entity = new File(base, "sub/e.xml");
        // mkdir creates the sub directory so the entity file can be written into it.
        entity.getParentFile().mkdir();
        Files.write(entity.toPath(), "<e/>".getBytes("UTF-8"));
        ReaderConfig config = ReaderConfig.createFullDefaults();
        // Because the directory exists, base.toURI() ends in a slash, so "sub/e.xml" resolves
        // inside it; the public id is null.
        WstxInputSource source = DataUtils.resolveEntity(null, base.toURI().toURL(), "e", null, "sub/e.xml", null, config, 0);
        assertEquals(entity.toURI().toURL(), source.getSource());
        // a StreamSource's system id resolves against its parent source
        File sibling = new File(entity.getParentFile(), "f.xml");
        Files.write(sibling.toPath(), "<f/>".getBytes("UTF-8"));
        // The relative id "f.xml" resolves against the entity's own URL, landing beside e.xml
        // rather than in the base folder.
        assertEquals(sibling.toURI().toURL(), DataUtils.parseFromSource(source, config, "f", 0, new StreamSource("f.xml")).getSource());
        XMLStreamException noId = assertThrows(XMLStreamException.class,
                () -> DataUtils.resolveEntity(null, base.toURI().toURL(), "e", "p", null, null, config, 0));
        // With no system id there is nothing to resolve, and the message names both the entity and
        // its public id.
        assertEquals("Can not resolve entity 'e' without a system id (public id 'p')", noId.getMessage());
    }
}
