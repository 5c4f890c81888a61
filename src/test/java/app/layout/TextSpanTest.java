/*
 * Checks TextSpan and its subclasses on a single line: state bits, sibling links, widths,
 * splitting, merging and form field spans. The paragraph helper wires spans by hand into the
 * shared ParagraphBlock and LineContainer, setting parent, host, prev, next and the first and last
 * span. All spans share one SpanStyle at 12 pt. JUnit builds a new instance for each test, so the
 * changes some tests make to that style stay inside that test. Expected widths are Paint widths in
 * thousandths of a point, rounded to integers.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;
import app.codec.FontInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Spans of a paragraph on one line, in a 12 pt font (lengths in thousandths of a point). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextSpanTest {
    private final SpanStyle style = new SpanStyle(new FontInfo(null, Typeface.NORMAL, 12000));
    private final ParagraphBlock paragraph = new ParagraphBlock();
    private final LineContainer line = new LineContainer();

    /** The spans, linked in order on one line of the paragraph. */
    private TextSpan[] paragraph(TextSpan... spans) {
        // Needs at least one span. The spans go into the paragraph's span collection in the given
        // order, and their prev and next links are set here. firstSpan, lastSpan and the line's
        // lastSpan mark the two ends, and a second call moves those ends to the new spans.
        paragraph.document = new DocumentContext();
        line.parent = paragraph;
        for (int i = 0; i < spans.length; i++) {
            spans[i].parent = paragraph;
            spans[i].host = line;
            paragraph.getSpans().insert(spans[i]);
            if (i > 0) {
                spans[i].prev = spans[i - 1];
                spans[i - 1].next = spans[i];
            }
        }
        paragraph.firstSpan = spans[0];
        paragraph.lastSpan = line.lastSpan = spans[spans.length - 1];
        return spans;
    }

    /**
     * Takes the Paint width at size 12, multiplies by 1000 and rounds, to match the integer
     * thousandths that spans report.
     */
    private static int measured(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12);
        return Math.round(paint.measureText(text) * 1000);
    }

    @Test
    public void spansReportStateBitsSiblingsAndWidthsAndSplitAtAPosition() {
        TextSpan[] s = paragraph(new TextRunSpan("Hello world", style), new TextRunSpan("!", style), new TextRunSpan("\r", style));
        s[0].setBold(true);
        s[0].markSkipped();
        // The value 6 holds the bold and skipped bits. After the split the head keeps only 2, so 2
        // is the bold bit.
        assertEquals(6, s[0].getStateBits());
        assertSame(s[1], s[0].getNextSibling());
        assertSame(s[0], s[1].getPrevSibling());
        assertEquals(measured("Hello world"), s[0].getWidth());

        // splitAt(6) moves the first six characters, "Hello ", into a new span placed before s[0].
        // The new span becomes the paragraph's first span and lives on the same line, while s[0]
        // keeps "world" and its width is measured again.
        TextSpan head = s[0].splitAt(6);
        assertEquals("Hello ", head.getText());
        assertEquals("world", s[0].getText());
        assertSame(head, paragraph.firstSpan);
        assertSame(s[0], head.getNextSibling());
        assertSame(line, head.getContainer());
        assertEquals(2, head.getStateBits()); // bold is copied, skipped is not
        assertEquals(measured("world"), s[0].getWidth());
    }

    @Test
    public void stateBitsLevelsAndFlagsKeepToTheirBits() {
        TextSpan span = paragraph(new TextRunSpan("a", style))[0];
        // For a hidden span, getStateBits reports 1 even after markSkipped, its width is 0, and
        // the line is marked dirty.
        span.setHidden(true);
        span.markSkipped();
        assertEquals(1, span.getStateBits());
        assertEquals(0, span.getWidth());
        assertTrue(line.dirty);
        // After setBits(896, 7, 5) the span reads as skipped and hidden but not bold.
        span.setBits(896, 7, 5);
        assertTrue(span.isSkipped() && span.isHiddenFlag() && !span.isBold());
        // Level 5 is kept without allocating layoutExtra. After level 9, layoutExtra exists, since
        // it is dereferenced a few lines below.
        span.setLevel(5);
        assertEquals(5, span.getLevel());
        assertFalse(span.hasLayout());
        span.setLevel(9);
        assertEquals(9, span.getLevel());
        // The 7 stored by setBits stays in bits 13 to 15 of extraFlags after the level change.
        assertEquals(7, span.extraFlags >> 13 & 7);
        span.layoutExtra.parent = new TextRunSpan("p", style); // copied with the level
        assertEquals(9, span.cloneSpan().getLevel());
        // hasFlags requires every bit of the mask: 12 holds while both 4 and 8 are set and fails
        // once 4 is cleared. A mask of 0 holds here as well.
        span.setFlag((short) 4, true);
        span.setFlag((short) 8, true);
        assertTrue(span.hasFlags((short) 12) && span.hasFlags((short) 0));
        span.setFlag((short) 4, false);
        assertFalse(span.hasFlags((short) 12));
        // The override is read from the shared style rather than fixed when the span is created,
        // so setting style.override.secondary to 2 turns it on for the span.
        assertFalse(span.hasOverride());
        style.override.secondary = 2;
        assertTrue(span.hasOverride());
    }

    @Test
    public void groupedSpansFollowTheirGroupWithinTheLine() {
        TextSpan[] s = paragraph(new TextRunSpan("a", style), new TextRunSpan("b", style), new TextRunSpan("c", style));
        // ensureLayout creates layoutExtra so that a group successor can be set. s[0]'s next
        // sibling then skips s[1] and is s[2].
        s[0].ensureLayout();
        s[0].layoutExtra.nextInGroup = s[2];
        assertSame(s[2], s[0].getNextSibling());
        // Once s[2] sits on another line, neither s[0] through its group nor s[1] through its next
        // link reaches it, and both return null.
        s[2].host = new LineContainer();
        assertNull(s[0].getNextSibling());
        assertNull(s[1].getNextSibling());
        // previousVisible starts at the span itself. A visible s[1] is returned, and a hidden one
        // is passed over for s[0].
        assertSame(s[1], SpanNavigator.previousVisible(s[1], null, false, false));
        s[1].setHidden(true);
        assertSame(s[0], SpanNavigator.previousVisible(s[1], null, false, false));
    }

    @Test
    public void widthsAddSpacingScaleAndPads() {
        TextSpan span = paragraph(new TextRunSpan("abc", style))[0];
        int text = measured("abc");
        // A letter spacing of 100 is added once per character, so 3 characters give 300.
        style.letterSpacing = 100;
        assertEquals(text + 300, span.getContentWidth());
        // Setting cachedWidth to Integer.MIN_VALUE discards the cached value, so the new size is
        // measured.
        span.cachedWidth = Integer.MIN_VALUE;
        // At fontSize 150 the glyph widths grow by half, but the 300 of spacing does not.
        style.fontSize = 150;
        assertEquals(3 * text / 2 + 300, span.getContentWidth());
        // With flags 4 and 8 set, the border width of 40 is added twice, 80 more than the content
        // width. The offsets of positions 0 and 1 differ by 40.
        style.border.width = 40;
        span.setFlag((short) 4, true);
        span.setFlag((short) 8, true);
        assertEquals(3 * text / 2 + 380, span.getWidth());
        assertEquals(40, span.getOffsetAt(0) - span.getOffsetAt(1));

        // Under options 0x800, the base width for letter spacing 10000 is 9750. Under 0x1000 it
        // depends on the doc grid, which falls back to DefaultDocGrid.INSTANCE until the paragraph
        // gets a grid with charSpace 500, and then it is 10500.
        style.letterSpacing = 10000;
        style.options = 0x800;
        assertEquals(9750, span.getBaseWidth());
        style.options = 0x1000;
        assertSame(DefaultDocGrid.INSTANCE, span.getDocGrid());
        DocGrid grid = new DocGrid();
        grid.charSpace = 500;
        paragraph.docGrid = grid;
        assertEquals(10500, span.getBaseWidth());
    }

    @Test
    public void mergingTakesTheNextSpanOutOnlyWhenBothAgree() {
        TextSpan[] s = paragraph(new TextRunSpan("ab", style), new TextRunSpan("cd", style), new TextRunSpan("\r", style));
        // Two plain spans with the same style may merge under type 1024, but a difference in bold
        // forbids it.
        assertTrue(s[0].canMergeWithNext(1024, false));
        s[1].setBold(true);
        assertFalse(s[0].canMergeWithNext(1024, false));
        s[1].setBold(false);
        // s[1] gets flag 8 before the merge. Afterwards s[0] has that flag, s[1] is unlinked with
        // its parent cleared, and s[2] becomes s[0]'s neighbour.
        s[1].setFlag((short) 8, true);
        s[0].mergeWithNext();
        assertSame(s[2], s[0].next);
        assertSame(s[0], s[2].prev);
        assertNull(s[1].parent);
        assertTrue(s[0].hasFlags((short) 8));
        // Under type 9217 the merge is refused.
        assertFalse(s[0].canMergeWithNext(9217, false));
        s[0].mergeWithNext(); // the paragraph's last span
        // Merging away the last span clears s[0].next and makes s[0] the paragraph's lastSpan.
        assertNull(s[0].next);
        assertSame(s[0], paragraph.lastSpan);
    }

    @Test
    public void aCheckBoxFieldShowsItsBoxWithHalfItsSizeOnEachSide() {
        PdfField field = new PdfField();
        // Uses field type 71 with setting 21040 false and 3000 under setting 21030.
        field.type = 71;
        field.settings.put(21040, false);
        field.settings.put(21030, 3000);
        FormTextField box = new FormTextField(field);
        box.style = style;
        // Before onLayout, the box reports the hidden flag and type code 0.
        assertTrue(box.isHiddenFlag());
        assertEquals(0, box.getTypeCode());
        // onLayout sets the ballot-box character as the text and gives the box its own style, with
        // half of 3000, 1500, as both left and right margin. The shared style keeps a margin of 0.
        box.onLayout();
        assertEquals("\u2610", box.getText());
        assertEquals(1500, box.style.marginLeft);
        assertEquals(1500, box.style.marginRight);
        assertEquals(0, style.marginLeft);
        // The inner width, 12000, equals the style's font size.
        assertEquals(9217, box.getType());
        assertEquals(1024, box.getBorderType());
        assertEquals(1, box.getAlignment());
        assertEquals(12000, box.getInnerWidth());
        // The box is not selectable until the field gets mode 1 and is enabled.
        assertFalse(box.isSelectable());
        field.mode = 1;
        field.enabled = true;
        assertTrue(box.isSelectable());
    }

    @Test
    public void formFieldsTakeFormatAlignmentAndRulerFromTheirField() {
        PdfField field = new PdfField();
        field.type = 71;
        // The field's start anchor is shared with mark, so spans built on mark belong to this
        // field. The first FieldSpan uses a fresh Mark and does not.
        field.settings.put(21040, true);
        field.range.start.anchor = new FieldAnchor();
        PdfField.Mark mark = new PdfField.Mark();
        mark.anchor = field.range.start.anchor;
        SpanStyle codeStyle = style.copy();
        codeStyle.marginLeft = 300;
        codeStyle.ruler = true;
        FormTextField box = new FormTextField(field);
        box.style = style;
        paragraph(box, new TextRunSpan("x", style), new FieldSpan(new PdfField.Mark(), 2, style),
                new FieldCodeSpan(mark, " formcheckbox ", codeStyle), new FieldSpan(mark, 2, codeStyle));
        // Layout takes margin 300 and the ruler from codeStyle, the style of the field's own
        // spans, not from the box's own style.
        box.onLayout();
        assertEquals(300, box.style.marginLeft);
        assertTrue(box.hasRuler());

        FormTextField text = new FormTextField(field);
        text.style = style;
        assertEquals(0, text.getAlignment());
        text.value = "7";
        assertEquals(2, text.getAlignment());
        text.value = "\u05d0";
        assertEquals(2, text.getAlignment());
        text.fieldType = 0;
        assertEquals(3, text.getAlignment());
        // With field type 83, layout leaves no text, no border type and no inner width.
        field.type = 83;
        text.onLayout();
        assertEquals("", text.getText());
        assertEquals(0, text.getBorderType());
        assertEquals(0, text.getInnerWidth());
        // no separator of its field follows it: its own style decides
        FormTextField lone = new FormTextField(field);
        lone.style = style;
        paragraph(lone);
        assertFalse(lone.hasRuler());
    }
}
