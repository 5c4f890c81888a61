/*
 * Tests small codec helpers one at a time: the Windows code page to charset map, IntList,
 * CompactHashSet, ByteDecoderAdapter, the bounds of vertex triples and point streams, and
 * NamespaceStreamWriter. Each test builds its object from literal values and checks the results
 * exactly. The map test also depends on which charsets the running JVM supports, and the writer
 * test parses its XML back to check namespaces, not only text.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.layout.VertexData;
import com.ctc.wstx.api.WriterConfig;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** The codec helpers: code pages, int list, compact set, byte decoder, bounds, namespace-repairing writer. */
public class CodecHelpersTest {

    @Test
    public void codePageMapHoldsAWorkingCharsetForEachRowTheJvmSupports() {
        // buildCharsetMap returns 122 code pages; each row below round-trips its text through the
        // charset found for that code page.
        Map<Integer, CodePageEncoding> map = new WindowsCodePages().buildCharsetMap();
        assertEquals(122, map.size());
        // 37 has no Java name (slip 2) and codes through its own name; 54936 is Chinese through "GB18030".
        String[][] rows = {{"37", "Hello"}, {"936", "汉字 text"}, {"54936", "汉字 text"}, {"28591", "café"},
                {"437", "│ ü"}, {"932", "日本"}};
        for (String[] row : rows) {
            Charset encoding = map.get(Integer.parseInt(row[0]));
            assertEquals(row[1], new String(row[1].getBytes(encoding), encoding));
        }
        // Code page 37 gives "He" as the two bytes C8 85, so its charset does not write ASCII
        // bytes for ASCII letters.
        assertArrayEquals(new byte[] {(byte) 0xC8, (byte) 0x85}, "He".getBytes(map.get(37)));
        assertTrue(map.get(936) instanceof ChineseEncoding);
        int usable = 0;
        // Each entry is either a FallbackCharsetInfo, marked unavailable and throwing
        // UnsupportedCharsetException when used to encode, or a working charset that round-trips
        // plain ASCII text; more than 80 entries are of the second kind.
        for (CodePageEncoding encoding : map.values()) {
            if (encoding instanceof FallbackCharsetInfo) {
                assertFalse(((FallbackCharsetInfo) encoding).available);
                assertThrows(UnsupportedCharsetException.class, () -> "a".getBytes(encoding));
            } else {
                assertEquals("Code 7", new String("Code 7".getBytes(encoding), encoding));
                usable++;
            }
        }
        assertTrue(usable > 80);
        assertTrue(map.get(29001) instanceof FallbackCharsetInfo); // x-Europa: none of its names is known
    }

    @Test
    public void intListEditsLikeDotNetsListAndRefusesBadIndexesAndRanges() {
        // Traces the edits: 1 2 3, add 4, insert 0 at index 0 and 5 at the end (an index equal to
        // size is allowed), remove index 1 to get 0 2 3 4 5, then insert the first 2 elements of
        // {8, 9} at index 1.
        IntList list = new IntList(new int[] {1, 2, 3});
        list.add(4);
        list.insert(0, 0);
        list.insert(5, 5);
        list.removeAt(1);
        list.insertArray(1, 2, new int[] {8, 9});
        assertEquals("0 8 9 2 3 4 5", list.toString());
        // Adding the list to itself doubles it to 14; removeRange takes an index and a count, so
        // (2, 9) removes indices 2 to 10 and leaves 0 8 3 4 5, which set and reverse turn into 5 4
        // 3 8 7.
        list.addAll(list);
        assertEquals(14, list.size);
        list.removeRange(2, 9);
        list.set(0, 7);
        list.reverse();
        assertArrayEquals(new int[] {5, 4, 3, 8, 7}, list.toArray());
        assertEquals(3, list.indexOf(8));
        assertFalse(list.contains(0));
        // Equality and hash code follow the contents, and a list with one element fewer is
        // unequal.
        assertEquals(new IntList(new int[] {5, 4, 3, 8, 7}), list);
        assertEquals(new IntList(new int[] {5, 4, 3, 8, 7}).hashCode(), list.hashCode());
        assertNotEquals(new IntList(new int[] {5, 4, 3, 8}), list);
        IntList self = new IntList(8);
        self.add(1);
        self.add(2);
        // The source is the list's own backing array, and the result 1 1 2 2 shows that the values
        // inserted are 1 and 2 as they stood before the insert.
        self.insertArray(1, 2, self.elements);
        assertEquals("1 1 2 2", self.toString());

        // get needs an index below size (5 here), insert allows up to size, so 6 fails, and
        // negative indexes fail.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(5));
        assertThrows(IndexOutOfBoundsException.class, () -> list.insert(6, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.removeAt(-1));
        // A range whose end passes the size, 2 + 4 = 6 against 5, throws IllegalArgumentException
        // rather than IndexOutOfBoundsException.
        assertEquals("The given index or/and count specify an invalid offset length.",
                assertThrows(IllegalArgumentException.class, () -> list.removeRange(2, 4)).getMessage());
        // A negative capacity and a null array are refused when the list is built.
        assertThrows(IllegalArgumentException.class, () -> new IntList(-1));
        assertEquals("array", assertThrows(NullPointerException.class, () -> new IntList((int[]) null)).getMessage());
        list.clear();
        assertEquals("", list.toString());
    }

    @Test
    public void compactSetFindsEachKeyThroughItsOverflowChainAndListsThemSorted() {
        // Of 32 buckets, 0 and 32 share bucket 0, 33 and 65 bucket 1, 2 twice bucket 2: the overflow is chain 0.
        HashKey[] keys = new HashKey[20];
        for (int i = 0; i < 17; i++) {
            keys[i] = new HashKey(i * 2);
        }
        keys[17] = new HashKey(33);
        keys[18] = new HashKey(65);
        keys[19] = new HashKey(2);
        // Built from 20 keys with one duplicate, so 19 are distinct, and every key must be found
        // through its bucket's chain.
        CompactHashSet set = new CompactHashSet(keys);
        for (HashKey key : keys) {
            assertTrue(set.contains(key));
        }
        // By the bucket rule in the comment above, 1 and 97 fall in bucket 1 beside 33 and 65, 64
        // in bucket 0 beside 0 and 32, and 3 and 35 in the empty bucket 3, so both chain walks and
        // empty buckets must report absent.
        for (int absent : new int[] {1, 3, 35, 64, 97}) {
            assertFalse(set.contains(new HashKey(absent)));
        }
        assertTrue(set.isConstant());
        StringBuilder out = new StringBuilder();
        // appendTo writes the distinct keys in sorted order, joined by the separator: "b", "a",
        // "b" gives "a, b".
        new CompactHashSet(new HashKey[] {new HashKey("b"), new HashKey("a"), new HashKey("b")}).appendTo(", ", out);
        assertEquals("a, b", out.toString());
    }

    @Test
    public void byteDecoderAdapterDecodesThroughItsCharset() {
        byte[] bytes = {(byte) 0xC3, (byte) 0xA9, 't'};
        // C3 A9 is é in UTF-8 but the two characters Ã and © in ISO-8859-1, so the adapter must
        // decode with the charset it was given.
        assertEquals("ét", new ByteDecoderAdapter(NamedCharset.lookup("UTF-8")).decode(bytes));
        assertEquals("Ã©t", new ByteDecoderAdapter(NamedCharset.lookup("ISO-8859-1")).decode(bytes));
    }

    @Test
    public void boundsOfThreeVerticesAndOfPointStreamsThatWidenTheBox() {
        // packFloats takes x then y; the bounds of (4, -1), (-2, 5) and (1, 2) start at the minima
        // (-2, -1) and span 4 − (-2) = 6 by 5 − (-1) = 6.
        FloatRect box = new VertexTriple(new VertexData(DataUtils.packFloats(4, -1)),
                new VertexData(DataUtils.packFloats(-2, 5)), new VertexData(DataUtils.packFloats(1, 2))).toBounds();
        assertArrayEquals(new float[] {-2, -1, 6, 6}, new float[] {box.x, box.y, box.width, box.height}, 0);

        BoundsCollector collector = new BoundsCollector();
        // The collector keeps its minima and maxima across calls: (3, 3), (1, 7) and (2, 0) give
        // 1, 0 to 3, 7, and a later (9, -4) widens them to 1, -4 to 9, 7.
        collector.collect(new PointSource(DataUtils.packFloats(3, 3), DataUtils.packFloats(1, 7), DataUtils.packFloats(2, 0)));
        assertArrayEquals(new float[] {1, 0, 3, 7},
                new float[] {collector.minX, collector.minY, collector.maxX, collector.maxY}, 0);
        collector.collect(new PointSource(DataUtils.packFloats(9, -4)));
        assertArrayEquals(new float[] {1, -4, 9, 7},
                new float[] {collector.minX, collector.minY, collector.maxX, collector.maxY}, 0);
    }

    @Test
    public void namespaceWriterDeclaresWhatIsMissingAndItsOutputParsesBackInThoseNamespaces() throws Exception {
        StringWriter out = new StringWriter();
        // ConfigProperties carries the output writer and "p", the stem from which prefixes such as
        // "p1" below are made.
        NamespaceStreamWriter w = new NamespaceStreamWriter(WriterConfig.createFullDefaults(), new ConfigProperties(out, "p"));
        // A namespace declared before any start element has no element to attach to and throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> w.writeNamespace("c", "urn:c"));
        w.writeStartElement("a", "root", "urn:a");
        w.writeNamespace("c", "urn:c");
        w.writeNamespace("c", "urn:c");            // bound already: written once
        w.writeAttribute("", "urn:b", "id", "1");  // no prefix given: one is made, "p1"
        w.writeAttribute("a", "urn:a", "k", "2");
        w.writeAttribute("", "", "plain", "<&\"");
        w.writeDefaultNamespace("urn:d");          // the prefixed root sets its children's default
        w.writeStartElement("", "child", "urn:d"); // in the default namespace: nothing to declare
        w.writeDefaultNamespace("urn:x");          // an unprefixed element keeps its own: nothing written
        w.writeAttribute("c", "urn:c", "x", "3");
        w.writeAttribute("", "urn:b", "y", "4");   // p1 is in scope
        w.writeStartElement("a", "other", "urn:z"); // a is bound elsewhere: redeclared here
        w.writeEndElement();
        w.writeStartElement("", "leaf", "");       // out of the default namespace: xmlns=""
        w.writeEndElement();
        w.writeEndElement();
        w.writeEndElement();
        w.flush();
        String xml = out.toString();
        // The declarations for the element's own prefix and for attribute namespaces come before
        // the attributes, while the default namespace declared after them comes last; the plain
        // value's <, & and " are escaped.
        assertEquals("<a:root xmlns:a=\"urn:a\" xmlns:c=\"urn:c\" xmlns:p1=\"urn:b\" p1:id=\"1\" a:k=\"2\" "
                + "plain=\"&lt;&amp;&quot;\" xmlns=\"urn:d\"><child c:x=\"3\" p1:y=\"4\"><a:other xmlns:a=\"urn:z\"/>"
                + "<leaf xmlns=\"\"/></child></a:root>", xml);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // A namespace-aware parse checks that the repaired output binds each name to the intended
        // URI, not just that the text matches.
        Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        Element child = (Element) root.getFirstChild();
        assertEquals("urn:a root", root.getNamespaceURI() + " " + root.getLocalName());
        assertEquals("1 2", root.getAttributeNS("urn:b", "id") + " " + root.getAttributeNS("urn:a", "k"));
        assertEquals("urn:d 3 4", child.getNamespaceURI() + " " + child.getAttributeNS("urn:c", "x") + " "
                + child.getAttributeNS("urn:b", "y"));
        assertEquals("urn:z", child.getFirstChild().getNamespaceURI());
        // The leaf has no namespace because xmlns="" undoes the inherited default urn:d.
        assertEquals(null, child.getLastChild().getNamespaceURI());
    }
}
