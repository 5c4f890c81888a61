/*
 * Checks StandardFont, built from a standard font name, against PDFBox's own PDType1Font for
 * string widths, single-byte codes and the font descriptor, then covers the errors encode raises
 * and the way a /Widths entry takes precedence over the metrics. FileFont is checked on a TrueType
 * file copied out of PDFBox's bundled resources. Robolectric supplies the Android context that
 * PDFBoxResourceLoader needs, so setUp initialises it before each test.
 */
package document.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.font.encoding.StandardEncoding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Standard-14 fonts built from their AFM metrics, and a font file's info. */
@RunWith(RobolectricTestRunner.class)
public class StandardFontTest {

    @Before
    public void setUp() {
        // PDType1Font's constants and getStream below read bundled resources through this loader,
        // so it must be initialised first.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void standardFontsMeasureEncodeAndDescribeThemselvesAsPdfBoxDoes() throws Exception {
        for (PDType1Font reference : new PDType1Font[] {PDType1Font.HELVETICA, PDType1Font.TIMES_BOLD}) {
            String name = reference.getBaseFont();
            StandardFont font = new StandardFont(name);
            for (String text : new String[] {"Hello", "Wave"}) {
                // A delta of 0 means the widths must agree exactly, in thousandths of a text unit
                // as PDFBox reports them.
                assertEquals(text, reference.getStringWidth(text), font.getStringWidth(text), 0);
            }
            // ASCII letters map to their own codes: H 72, e 101, l 108, o 111.
            assertArrayEquals(new byte[] {72, 101, 108, 108, 111}, font.encode("Hello"));
            // The empty list shows that no /Widths array is written for a standard font, so the
            // widths measured above come from the metrics.
            assertTrue(font.getWidths().isEmpty());
            // Non-symbolic (32), not symbolic (4); name, family, box, angle, heights and widths as the AFM gives them.
            assertTrue(font.fontDescriptor.hasFlag(32));
            assertFalse(font.fontDescriptor.hasFlag(4));
            // Compared as COS text, so every key and value has to match PDFBox's descriptor.
            assertEquals(reference.getFontDescriptor().getCOSObject().toString(), font.fontDescriptor.dictionary.toString());
            assertEquals(COSName.TYPE1, font.dictionary.getCOSName(COSName.SUBTYPE));
            assertEquals("StandardFont " + name, font.toString());
            assertEquals(font, font);
            // equals is identity: two fonts built from the same name are not equal.
            assertNotEquals(font, new StandardFont(name));
        }
    }

    @Test
    public void encodeRefusesWhatWinAnsiLacksAndDictionaryWidthsComeFirst() throws Exception {
        StandardFont font = new StandardFont("Helvetica");
        // Three inputs fail for three distinct reasons, each with its own message: a tab has no
        // glyph, U+0101 lies beyond 8 bits, and ä has a glyph but no code under StandardEncoding.
        assertEquals("No glyph for U+0009 in font Helvetica",
                assertThrows(IllegalArgumentException.class, () -> font.encode("\t")).getMessage());
        assertEquals("This font type only supports 8-bit code points",
                assertThrows(IllegalArgumentException.class, () -> font.encode("\u0101")).getMessage());
        // Helvetica has "adieresis", but StandardEncoding gives it no code.
        StandardFont standard = new StandardFont("Helvetica");
        standard.encoding = StandardEncoding.INSTANCE;
        assertEquals("No code for U+00E4 in the encoding of font Helvetica",
                assertThrows(IllegalArgumentException.class, () -> standard.encode("\u00e4")).getMessage());
        // The constructor accepts only names with metrics available; Arial is not one of them.
        assertEquals("No AFM for font Arial",
                assertThrows(IllegalArgumentException.class, () -> new StandardFont("Arial")).getMessage());
        // "H" (72) reads /Widths; "e" lies outside FirstChar..LastChar and the descriptor has no MissingWidth.
        COSArray widths = new COSArray();
        widths.add(COSInteger.get(900));
        font.dictionary.setItem(COSName.WIDTHS, widths);
        font.dictionary.setInt(COSName.FIRST_CHAR, 72);
        font.dictionary.setInt(COSName.LAST_CHAR, 72);
        // The result is 900 + 0: the dictionary's width replaces Helvetica's own width for H, and
        // e contributes nothing rather than its metric width.
        assertEquals(900, font.getStringWidth("He"), 0);
    }

    @Test
    public void fileFontDescribesItselfAndParsesItsFontOnce() throws Exception {
        File ttf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "LiberationSans-Regular.ttf");
        try (InputStream in = PDFBoxResourceLoader.getStream("com/tom_roush/pdfbox/resources/ttf/LiberationSans-Regular.ttf")) {
            // Files.copy refuses to overwrite an existing file, so the copy depends on a fresh
            // cache directory for each run.
            Files.copy(in, ttf.toPath());
        }
        FileFont font = new FileFont(ttf, 1, "LiberationSans", new FontKey("Adobe", "Identity", 0), 0x1, 0x20, FontDefaults.DEFAULT);
        // The two hex arguments reappear in toString as the mac and os/2 values, and the FontKey
        // reappears as the cid part.
        assertEquals("LiberationSans (TTF, mac: 0x1, os/2: 0x20, cid: Adobe-Identity-0)", font.toString());
        assertEquals("LiberationSans", font.getTableDirectory().getName());
        // The same instance both times: the table directory is parsed on the first request and
        // then kept.
        assertSame(font.getTableDirectory(), font.getTableDirectory());
    }
}
