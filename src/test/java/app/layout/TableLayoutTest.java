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
    private final DocumentHost document = new DocumentHost();
    private final Section section = new Section(document.getFactory());

    private static double measured(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(10);
        return paint.measureText(text);
    }

    /** An auto-fit table in the container; each row's texts become cells of one paragraph each. */
    private static Table table(Element2 container, String[]... rows) {
        Table table = new Table();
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

    private static Node2 node(int type) {
        return new Node2() {
            @Override
            public int getNodeType() {
                return type;
            }
        };
    }

    @Test
    public void columnsShareTheTableWidthInTheOrderOfTheirContent() {
        String words = "a much longer line of words that will not fit on one line of the page, not even in the widest column";
        Table table = table((TextFrame) section.appendChild(new TextFrame()), new String[] {"a", "two words", words}, new String[] {"bb", "three short words", words + " again"});
        TableLayout layout = new TableLayout(table);
        Size size = layout.computeLayout();

        assertEquals(measured("bb"), layout.columns[0].bounds.minWidth, 0.01);
        assertEquals(measured("three short words"), layout.columns[1].bounds.maxWidth, 0.01);
        assertEquals(measured(words + " again"), layout.columns[2].bounds.maxWidth, 0.01);
        assertTrue(size.maxWidth > 468);
        assertEquals(468, layout.tableWidth, 0);
        double sum = 0;
        for (int column = 0; column < 3; column++) {
            sum += layout.columns[column].width;
            assertEquals(layout.columns[column].width, TableLayout.cellAt(table, column, 1).getProperties().getWidth(), 0.05);
        }
        assertTrue(layout.columns[0].width < layout.columns[1].width && layout.columns[1].width < layout.columns[2].width);
        assertEquals(468, sum, 0.1);
    }
}
