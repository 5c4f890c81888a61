/*
 * Checks how TableLayout sizes auto-fit tables. Each test builds a table of text cells inside a
 * frame or cell that belongs to the shared section, runs computeLayout, and compares column bounds
 * and written-back cell widths with widths that an Android Paint measures at size 10.
 * measureWidth, cellAt and measureCell are also called directly. Native graphics mode makes
 * Paint.measureText use real font metrics, so the expected numbers come from actual text
 * measurement.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Column widths of tables in a Letter section (468 points of content), text in the 10 pt default font. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableLayoutTest {
    /**
     * JUnit makes one host and section per test instance. Every frame and body below is appended
     * to this section, and the layout's 468-point width comes from it.
     */
    private final DocumentHost document = new DocumentHost();
    private final Section section = new Section(document.getFactory());

    /**
     * Returns the width of the text as a size-10 Paint measures it. Assertions compare layout
     * values with this to 0.01, so the layout has to measure runs the same way.
     */
    private static double measured(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(10);
        return paint.measureText(text);
    }

    /** An auto-fit table in the container; each row's texts become cells of one paragraph each. */
    private static Table table(CompositeNode container, String[]... rows) {
        Table table = new Table();
        // autoFit makes the widths follow the content. Every cell gets exactly one paragraph, and
        // that paragraph holds one run with empty RunProperties.
        table.autoFit = true;
        container.appendChild(table);
        for (String[] texts : rows) {
            TableRow row = (TableRow) table.appendChild(new TableRow());
            for (String text : texts) {
                Cell cell = new Cell();
                Paragraph paragraph = new Paragraph(0);
                row.appendChild(cell);
                cell.appendChild(paragraph);
                paragraph.appendChild(new TextRun(text, new RunProperties()));
            }
        }
        return table;
    }

    /**
     * Returns a bare node whose only behaviour is the type number it reports. It is used to place
     * markers of a given type among a paragraph's runs.
     */
    private static ModelNode node(int type) {
        return new ModelNode() {
            @Override
            public int getNodeType() {
                return type;
            }
        };
    }

    @Test
    public void columnsShareTheTableWidthInTheOrderOfTheirContent() {
        // This text is long enough to push the table's summed maximum width past 468, so the
        // columns must be shrunk to fit.
        String words = "a much longer line of words that will not fit on one line of the page, not even in the widest column";
        Table table = table((TextFrame) section.appendChild(new TextFrame()), new String[] {"a", "two words", words},
                new String[] {"bb", "three short words", words + " again"});
        TableLayout layout = new TableLayout(table);
        Size size = layout.computeLayout();

        // Column 0 holds only single words, so its minimum is the wider word, "bb". Column 1's
        // maximum is the longer of its two texts laid on one line.
        assertEquals(measured("bb"), layout.columns[0].bounds.minWidth, 0.01);
        assertEquals(measured("three short words"), layout.columns[1].bounds.maxWidth, 0.01);
        assertEquals(measured(words + " again"), layout.columns[2].bounds.maxWidth, 0.01);
        // The content asks for more than 468 points, yet the table is held to exactly 468.
        assertTrue(size.maxWidth > 468);
        assertEquals(468, layout.tableWidth, 0);
        double sum = 0;
        // Each column's width is also written back into the cells of row 1, to within 0.05.
        for (int column = 0; column < 3; column++) {
            sum += layout.columns[column].width;
            assertEquals(layout.columns[column].width, TableLayout.cellAt(table, column, 1).getProperties().getWidth(), 0.05);
        }
        // Shrinking keeps the order of the content: the widest text still gets the widest column,
        // and the three widths add up to the section's 468.
        assertTrue(layout.columns[0].width < layout.columns[1].width && layout.columns[1].width < layout.columns[2].width);
        assertEquals(468, sum, 0.1);
        double first = layout.columns[0].width;
        layout.computeLayout(); // again: the same widths
        assertEquals(first, layout.columns[0].width, 1e-9);
    }

    @Test
    public void cellsAreFoundByGridColumnPastSpansAndBadInputIsRefused() {
        Table table = table((TextFrame) section.appendChild(new TextFrame()), new String[] {"wide", "narrow"});
        Cell first = TableLayout.cellAt(table, 0, 0);
        // With span 2 the first cell covers grid columns 0 and 1. Column 1 therefore starts no
        // cell and yields null, while column 2 is the row's second cell.
        first.format.span = 2;
        assertNull(TableLayout.cellAt(table, 1, 0));
        assertSame(table.getRows().get(0).lastChild, TableLayout.cellAt(table, 2, 0));
        // A negative column, or a row past the end, gives null rather than an exception.
        assertNull(TableLayout.cellAt(table, -1, 0));
        assertNull(TableLayout.cellAt(table, 0, 1));
        // A table with no rows is refused when it is constructed. A value of 3 under key 3040 on
        // the first cell is refused only when computeLayout runs.
        assertThrows(IllegalStateException.class, () -> new TableLayout(new Table()));
        first.format.values.put(3040, 3);
        assertThrows(IllegalStateException.class, () -> new TableLayout(table).computeLayout());
    }

    @Test
    public void aSectionBodyIsAsWideAsItsTextLessTheGutterOrOneOfItsColumns() {
        // A composite that reports node type 3 and is appended directly to the section is measured
        // as the section's body.
        CompositeNode body = (CompositeNode) section.appendChild(new CompositeNode() {
            @Override
            public int getNodeType() {
                return 3;
            }
        });
        // With no section attributes set, the body gets the full 468 points.
        assertEquals(468, TableLayout.measureWidth(body), 0);
        // Setting 720 under key 2312 removes 36 points, one twentieth of the value, so 468 becomes
        // 432.
        section.attributes.setProperty(2312, 720);
        assertEquals(432, TableLayout.measureWidth(body), 0);
        // With gutterAtTop on and key 2350 set to 2, the 432 is split in two, giving 216.
        section.settings.gutterAtTop = true;
        section.attributes.setProperty(2350, 2);
        assertEquals(216, TableLayout.measureWidth(body), 0);
        // An explicit list of two columns, 4000 and 3000 wide, with key 2360 false, gives 150.
        // That is 3000 at the same one-twentieth scale as before.
        ColumnList columns = new ColumnList();
        columns.columns.add(new ColumnSpec());
        columns.columns.add(new ColumnSpec());
        columns.get(0).width = 4000;
        columns.get(1).width = 3000;
        section.attributes.setProperty(2380, columns);
        section.attributes.setProperty(2360, false);
        assertEquals(150, TableLayout.measureWidth(body), 0);
    }

    @Test
    public void aCellMeasuresItsTextOutsideFieldCodesWithIndentsPaddingAndBorders() {
        Table table = table((TextFrame) section.appendChild(new TextFrame()), new String[] {"visible"});
        Cell cell = TableLayout.cellAt(table, 0, 0);
        Paragraph paragraph = (Paragraph) cell.getFirstChild();
        // Only resultEnd is marked as having a separator.
        FieldEnd plainEnd = new FieldEnd();
        FieldEnd resultEnd = new FieldEnd();
        resultEnd.hasSeparator = true;
        // Text from each node(22) up to an end without a separator, or up to node(23), is left out
        // of the measure. Besides "visible", only "result", which follows node(23), counts.
        ModelNode[] field = {node(22), new TextRun("code", new RunProperties()), plainEnd, node(22),
            new TextRun("more code", new RunProperties()), node(23), new TextRun("result", new RunProperties()), resultEnd};
        for (ModelNode node : field) {
            paragraph.appendChild(node);
        }
        // The 54 added to both bounds is the 36 of left indent plus the 18 of the negative
        // first-line indent.
        paragraph.format.leftIndent = 36;
        paragraph.format.firstLineIndent = -18;
        TableLayout layout = new TableLayout(table);
        layout.computeLayout();
        Size size = layout.measureCell(cell);
        // The minimum is "visible" alone, while the maximum puts "visible" and "result" on one
        // line.
        assertEquals(measured("visible") + 54, size.minWidth, 0.01);
        assertEquals(measured("visible") + measured("result") + 54, size.maxWidth, 0.01);

        // A fixed preferred width of 300 replaces the text in the maximum. The extra 5 and 3 are
        // one twentieth of the values 100 and 60 under keys 3090 and 3100, and the 2 comes from
        // the stroke under key 3120.
        cell.format.preferredWidth = Length.fixed(300);
        cell.format.values.put(3090, 100);
        cell.format.values.put(3100, 60);
        cell.format.values.put(3120, new StrokeStyle(1, 16, null));
        assertEquals(300 + 5 + 3 + 2, layout.measureCell(cell).maxWidth, 0.01);
    }

    @Test
    public void aSpanningCellWidensItsColumnsAndANestedTableFillsItsCell() {
        // Row 0 holds a long repeated text and "bb". Row 1 holds one long word, and its cell is
        // set to span both columns.
        Table table = table((TextFrame) section.appendChild(new TextFrame()), new String[] {"aa ".repeat(60), "bb"},
                new String[] {"incomprehensibilities"});
        TableLayout.cellAt(table, 0, 1).format.span = 2;
        // The holder is row 0's second cell, the one with "bb". It receives a nested one-row table
        // with two cells.
        Cell holder = TableLayout.cellAt(table, 1, 0);
        Table nested = table(holder, new String[] {"one", "two three four"});
        TableLayout layout = new TableLayout(table);
        layout.computeLayout();

        // The spanning word's minimum is shared out so that the two columns' effective minimums
        // add up exactly to its width.
        assertEquals(measured("incomprehensibilities"), layout.columns[0].effectiveBounds.minWidth + layout.columns[1].effectiveBounds.minWidth, 0.01);
        // The nested table's two cell widths together fill the width of the cell that holds it.
        double nestedWidth = TableLayout.cellAt(nested, 0, 0).getProperties().getWidth() + TableLayout.cellAt(nested, 1, 0).getProperties().getWidth();
        assertEquals(holder.getProperties().getWidth(), nestedWidth, 0.1);
    }

    @Test
    public void aPercentColumnInANestedTableWidensItAsAtTopLevel() {
        // A one-cell outer table set to 90 percent holds a nested table. The same two-cell row is
        // also built alone in its own frame.
        Table outer = table((TextFrame) section.appendChild(new TextFrame()), new String[] {"outer"});
        outer.preferredWidth = Length.percent(90);
        Table nested = table(TableLayout.cellAt(outer, 0, 0), new String[] {"forty", "rest"});
        Table alone = table((TextFrame) section.appendChild(new TextFrame()), new String[] {"forty", "rest"});
        TableLayout.cellAt(nested, 0, 0).format.preferredWidth = Length.percent(40);
        TableLayout.cellAt(alone, 0, 0).format.preferredWidth = Length.percent(40);

        // The maximum width must let "forty" fill 40 percent and let "rest" fit in the other 60
        // percent. The expected value is the larger of the two widths these conditions give.
        double expected = new TableLayout(alone).computeLayout().maxWidth;
        assertEquals(Math.max(measured("forty") * 100 / 40, (measured("rest") * 100 + 50) / 60), expected, 0.01);
        // Inside the 90-percent outer cell, the nested table gets the same maximum as the table
        // standing alone.
        assertEquals(expected, new TableLayout(nested).computeLayout().maxWidth, 0.01);
    }
}
