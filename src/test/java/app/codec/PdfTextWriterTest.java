/*
 * Drives PdfTextWriter's matrix, render-mode, font and text-showing calls by setting its fields
 * directly, and checks the exact content-stream text they produce. It then puts that text on a
 * pdfbox-android page whose resources map the writer's font names to Helvetica faces, and checks
 * that the text extractor reads both strings back. The show helper stands in for the writer's
 * caller by opening each TJ array and buffering its text. So the writer itself must close the
 * array when a new matrix or the end of text comes.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import app.layout.CharacterMapper;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PdfTextWriter's text operators, read back from a page by pdfbox-android's text extractor. */
@RunWith(RobolectricTestRunner.class)
public class PdfTextWriterTest {

    @Test
    public void matrixRenderModeAndTwoShownStringsAreContentThatPdfBoxReads() throws Exception {
        PdfTextWriter writer = new PdfTextWriter();
        // The writer writes through contentStream.output and takes the font names it emits from
        // fontRef, so both are set before any call.
        writer.contentStream = new ContentStream();
        writer.resources = new CharacterMapper();
        writer.resources.current = new TextResources();
        writer.fontRef = new FontRegistry.Reference();
        FontInfo regular = new FontInfo(false);
        FontInfo italic = new FontInfo(true);
        ContentWriter out = writer.contentStream.output;

        out.write("1 0 0 -1 0 792 cm BT "); // a y-down page, which the matrix's -1 turns upright
        // BT is written by hand, so this flag tells the writer a text object is already open.
        writer.inTextObject = true;
        // The packed point (72, 100) becomes the last two Tm operands; the regular face adds no
        // slant, so the operator reads 1 0 0 -1 72 100 Tm.
        writer.setTextMatrix(PdfTextWriter.createTextMatrix(regular, DataUtils.packFloats(72, 100)));
        writer.setTextRenderMode(2);
        writer.setTextRenderMode(2); // unchanged: nothing written
        show(writer, new TextStyle(regular, 12), "Hello (1)");
        // A new matrix ends the open array first; the italic face is slanted.
        writer.setTextMatrix(PdfTextWriter.createTextMatrix(italic, DataUtils.packFloats(72, 130)));
        show(writer, new TextStyle(italic, 10), "World");
        writer.endText(); // ends the array, then the text object
        // With no text object left open this second call writes nothing: the expected output holds
        // a single ET.
        writer.endText();
        // The parentheses in the shown string come out backslash-escaped, and the italic matrix
        // carries a nonzero third term, its slant.
        assertEquals("1 0 0 -1 0 792 cm BT 1 0 0 -1 72 100 Tm 2 Tr /F1 12 Tf [(Hello \\(1\\))] TJ "
                + "1 0 0.363970220088959 -1 72 130 Tm /F2 10 Tf [(World)] TJ ET ", out.toString());

        // pdfbox-android must be given a Context before fonts are used; Robolectric supplies the
        // application.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            PDResources resources = new PDResources();
            // The resource names are looked up through fontRef, so they match the /F1 and /F2 the
            // writer emitted.
            resources.put(COSName.getPDFName(writer.fontRef.nameOf(regular)), PDType1Font.HELVETICA);
            resources.put(COSName.getPDFName(writer.fontRef.nameOf(italic)), PDType1Font.HELVETICA_OBLIQUE);
            page.setResources(resources);
            PDStream contents = new PDStream(document);
            try (OutputStream stream = contents.createOutputStream()) {
                stream.write(out.toString().getBytes(StandardCharsets.US_ASCII));
            }
            page.setContents(contents);
            document.addPage(page);
            PDFTextStripper stripper = new PDFTextStripper();
            // A fixed separator keeps the expected string independent of the platform's line
            // separator.
            stripper.setLineSeparator("\n");
            // The extractor undoes the escapes, and the two strings sit on baselines 30 units
            // apart, so each comes out as its own line.
            assertEquals("Hello (1)\nWorld\n", stripper.getText(document));
        }
    }

    /** Selects the style, then opens a TJ array with the text buffered, as the writer's caller does. */
    private static void show(PdfTextWriter writer, TextStyle style, String text) {
        writer.showText(style, false);
        // The writer emits only the Tf; the bracket, the pending flag and the buffered text are
        // set so that its next matrix or endText flushes the string as (text) and closes it with ]
        // TJ.
        writer.contentStream.output.write("[");
        writer.textPending = true;
        style.font.glyphBuffer.add(text);
        writer.inArray = true;
    }
}
