/*
 * Checks MimeHeaderParser.parseHeaders, which reads the header block in a given character range
 * into a MimeHeading, and its decodeEncodedWords helper. The first test covers folded lines,
 * quoted and unquoted parameters, lower-casing, encoded-word filenames and location decoding. The
 * second covers strict against lenient handling of a multipart type without a boundary, and blocks
 * that are odd or empty.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MimeHeaderParserTest {
    @Test
    public void parsesHeaderBlock() {
        // The line starting with a space continues Content-Type; the line without a colon is
        // passed over and the heading stays valid.
        String block = "Content-Type: multipart/related; boundary=\"b1=_x\"; type=\"text/html\";\r\n"
                + " start=\"<root@x>\"; charset=UTF-8; name=Doc\r\n"
                + "Content-Transfer-Encoding: 8BIT\r\n"
                + "Content-Disposition: attachment; filename=\"=?UTF-8?B?csOpc3Vtw6kg?==?ISO-8859-1?Q?caf=E9_au_lait.txt?=\"\r\n"
                + "Content-ID: <part1@example>\r\n"
                + "X-Note without a colon\r\n"
                + "Content-Location: \"http://example.com/a=20b.html\"\r\n\r\nbody";
        MimeHeading h = MimeHeaderParser.parseHeaders(block, 0, block.length(), true);
        assertTrue(h.valid);
        // size is the offset just past the blank line, where the body begins.
        assertEquals(block.indexOf("body"), h.size);
        assertEquals("multipart/related", h.contentType);
        assertEquals(1, h.kind);
        assertEquals("b1=_x", h.boundary);
        // The charset and name values are lower-cased, while the boundary keeps its case.
        assertEquals("utf-8", h.charset);
        assertEquals("doc", h.name);
        assertEquals("root@x", h.startParam);
        assertEquals("8bit", h.transferEncoding);
        assertEquals("attachment", h.disposition);
        // Two adjacent encoded words in different charsets and encodings join into one filename,
        // and the underscores of the Q word become spaces.
        assertEquals("résumé café au lait.txt", h.filename);
        assertTrue(h.parsed);
        assertEquals("part1@example", h.contentId);
        assertEquals("http://example.com/a=20b.html", h.rawLocation);
        // The raw location only loses its quotes; the decoded one turns =20 into %20.
        assertEquals("http://example.com/a%20b.html", h.decodedLocation);
    }

    @Test
    public void badAndUnknownHeaders() {
        String noBoundary = "Content-Type: multipart/mixed; charset=utf-8\r\n\r\n";
        // With the last argument true, a multipart type lacking a boundary throws; with false the
        // same block gives an invalid heading of kind 3.
        assertThrows(IllegalStateException.class,
                () -> MimeHeaderParser.parseHeaders(noBoundary, 0, noBoundary.length(), true));
        MimeHeading lenient = MimeHeaderParser.parseHeaders(noBoundary, 0, noBoundary.length(), false);
        assertFalse(lenient.valid);
        assertEquals(3, lenient.kind);
        // Headers ending in bare newlines with no blank line are invalid, while a block that opens
        // with the blank line is valid and empty.
        assertFalse(MimeHeaderParser.parseHeaders("X-A: 1\nX-B: 2", 0, 13, true).valid);
        assertTrue(MimeHeaderParser.parseHeaders("\r\nbody", 0, 6, true).valid);
        // An unrecognised disposition value comes back as inline.
        assertEquals("inline", parse("Content-Disposition: form-data").disposition);
        // An unknown charset decodes its word to nothing; one without encoded words keeps its text.
        assertEquals("a.txt", MimeHeaderParser.decodeEncodedWords("=?x-none?B?YQ==?=a.txt"));
    }

    private static MimeHeading parse(String block) {
        return MimeHeaderParser.parseHeaders(block, 0, block.length(), true);
    }
}
