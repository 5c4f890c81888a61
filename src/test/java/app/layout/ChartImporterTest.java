/*
 * Builds ODF chart objects in memory and checks ChartImporter against them: cell addresses packed
 * into longs, cell ranges read as numbers, the chart model that importChart makes from
 * content.xml, and the PNG preview that writeConvertedChart stores in the frame. Each frame zips
 * content.xml, writes that zip as one stream of an OLE2 storage through POIFS, and wraps the
 * storage in an OleObject under a ProgID. A wrong stream name makes import fail with an exception,
 * and a non-chart ProgID makes it return null.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.embed.OleObject;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** ODF charts embedded as OLE objects: their cells, their import into a chart, its preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartImporterTest {
    /**
     * ProgID that marks the OLE object as an ODF chart; with a Word ProgID importChart returns
     * null.
     */
    private static final String CHART_ID = "opendocument.ChartDocument.1";
    /**
     * A bar chart whose series North and South take their names from B1 and C1, their values from
     * B2:B4 and C2:C4, and their categories Q1 to Q3 from A2:A4 of the local table. The series
     * styles fill North with #cc0000 and South with #0000cc, and the preview test looks for these
     * colours as pixels.
     */
    private static final String CONTENT = "<office:document-content"
            + " xmlns:office='urn:oasis:names:tc:opendocument:xmlns:office:1.0'"
            + " xmlns:style='urn:oasis:names:tc:opendocument:xmlns:style:1.0'"
            + " xmlns:text='urn:oasis:names:tc:opendocument:xmlns:text:1.0'"
            + " xmlns:table='urn:oasis:names:tc:opendocument:xmlns:table:1.0'"
            + " xmlns:draw='urn:oasis:names:tc:opendocument:xmlns:drawing:1.0'"
            + " xmlns:chart='urn:oasis:names:tc:opendocument:xmlns:chart:1.0'"
            + " xmlns:svg='urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0'>"
            + "<office:automatic-styles>"
            + "<style:style style:name='north' style:family='chart'>"
            + "<style:graphic-properties draw:fill='solid' draw:fill-color='#cc0000'/></style:style>"
            + "<style:style style:name='south' style:family='chart'>"
            + "<style:graphic-properties draw:fill='solid' draw:fill-color='#0000cc'/></style:style>"
            + "</office:automatic-styles><office:body><office:chart>"
            + "<chart:chart chart:class='chart:bar' svg:width='12cm' svg:height='8cm'>"
            + "<chart:title><text:p>Sales</text:p></chart:title>"
            + "<chart:legend chart:legend-position='bottom'/>"
            + "<chart:plot-area>"
            + "<chart:axis chart:dimension='x' chart:name='primary-x'><chart:title><text:p>Quarter</text:p>"
            + "</chart:title><chart:categories table:cell-range-address='local-table.$A$2:.$A$4'/></chart:axis>"
            + "<chart:axis chart:dimension='y' chart:name='primary-y'/>"
            + "<chart:series chart:style-name='north' chart:label-cell-address='local-table.$B$1'"
            + " chart:values-cell-range-address='local-table.$B$2:.$B$4'/>"
            + "<chart:series chart:style-name='south' chart:label-cell-address='local-table.$C$1'"
            + " chart:values-cell-range-address='local-table.$C$2:.$C$4'/>"
            + "</chart:plot-area><table:table table:name='local-table'>"
            + "<table:table-header-rows><table:table-row><table:table-cell/>" + cell("North") + cell("South")
            + "</table:table-row></table:table-header-rows><table:table-rows>"
            + row("Q1", 10, 4) + row("Q2", 20, 8) + row("Q3", 30, 12)
            + "</table:table-rows></table:table></chart:chart></office:chart></office:body>"
            + "</office:document-content>";

    private static String cell(String text) {
        return "<table:table-cell office:value-type='string'><text:p>" + text + "</text:p></table:table-cell>";
    }

    /**
     * North's cells carry both office:value and text, but South's carry only office:value, so
     * South's numbers can come only from the attribute.
     */
    private static String row(String category, int north, int south) {
        return "<table:table-row>" + cell(category)
                + "<table:table-cell office:value-type='float' office:value='" + north + "'><text:p>" + north
                + "</text:p></table:table-cell><table:table-cell office:value-type='float' office:value='" + south
                + "'/></table:table-row>";
    }

    /** A 300 x 200 pt frame of an OLE object whose storage holds the stream under that name. */
    private static FrameShape frame(String progId, String streamName, String content) throws Exception {
        // content.xml is zipped first, as an ODF package, and the zip bytes then become the
        // storage stream.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("content.xml"));
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream storage = new ByteArrayOutputStream();
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            fs.createDocument(new ByteArrayInputStream(zip.toByteArray()), streamName);
            fs.writeFilesystem(storage);
        }
        FrameShape frame = new FrameShape(new OleObject(progId, storage.toByteArray()), new DocumentEnvironment());
        // Width and height in points; the preview's pixel size follows from them.
        frame.settings.set(4131, 300.0);
        frame.settings.set(4132, 200.0);
        return frame;
    }

    private static String text(ChartModel title) {
        // Takes the text of the first run of the first paragraph of a title's rich text.
        return ((TextRun) ((Paragraph) title.richText.body.getParagraphs().get(0)).runs.get(0)).text;
    }

    @Test
    public void cellAddressesPackTheirRowAndColumn() {
        // The sheet name before the dot is dropped. The zero-based row sits in the high 32 bits
        // and the zero-based column in the low ones: $B$3 gives row 2, column 1, and $AA$10 gives
        // row 9, column 26.
        assertEquals(2L << 32 | 1, ChartImporter.parseCellAddress("Sheet1.$B$3"));
        assertEquals(9L << 32 | 26, ChartImporter.parseCellAddress("$AA$10"));
    }

    @Test
    public void emptyCellsAreZerosOnlyWhenAsked() {
        CellGrid grid = new CellGrid(null);
        CellRow row = new CellRow();
        row.cells.add(new CellEntry("2.5", new CellValue("2.5", false)));
        grid.rows.add(row);
        // A1 holds 2.5 and A2 has no row at all; with true the missing cell reads as 0, while with
        // false the whole range gives null.
        assertArrayEquals(new double[] {2.5, 0}, ChartImporter.parseDoubleValues(grid, "A1:A2", true), 0);
        assertNull(ChartImporter.parseDoubleValues(grid, "A1:A2", false));
    }

    @Test
    public void anOdfBarChartImportsAsItsXmlSays() throws Exception {
        WordDocument document = new ChartImporter().importChart(frame(CHART_ID, "EmbeddedOdf", CONTENT));
        ChartContext chart = document.charts.get(0).context;
        ChartElement bars = chart.plotArea.firstChart();
        // Chart type 10 is what chart:bar becomes on import.
        assertEquals(10, bars.getChartType());
        assertEquals(0, bars.style().get(13));
        SeriesChart north = bars.getSeriesCollection().get(0);
        SeriesChart south = bars.getSeriesCollection().get(1);
        assertEquals("North", north.name);
        assertEquals("South", south.name);
        assertArrayEquals(new double[] {10, 20, 30}, north.values, 0);
        assertArrayEquals(new double[] {4, 8, 12}, south.values, 0);
        // The categories come from the x axis's cell range and are carried on each series.
        assertArrayEquals(new String[] {"Q1", "Q2", "Q3"}, north.categories);
        assertEquals("Quarter", text(ChartUtil.getAxis(bars, 0).title));
        assertEquals("Sales", text(chart.title));
        // legend-position bottom imports as 1.
        assertEquals(1, chart.legend.position);
    }

    @Test
    public void thePreviewIsAPictureOfTheChart() throws Exception {
        FrameShape frame = frame(CHART_ID, "EmbeddedOdf", CONTENT);
        new ChartImporter().writeConvertedChart(frame);
        byte[] png = frame.getStorage().data;
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // 300 × 200 pt at 4/3 pixel per point gives 400 × 266.67, which comes out as 267 rows.
        assertEquals(400, picture.getWidth());
        assertEquals(267, picture.getHeight());
        int northTop = Integer.MAX_VALUE;
        int southInLegend = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int pixel = picture.getPixel(x, y);
                // Exact ARGB matches find North's bars at any height, but count South's colour
                // only in the bottom 30 rows, where the bottom legend sits.
                if (pixel == 0xFFCC0000) {
                    northTop = Math.min(northTop, y);
                } else if (pixel == 0xFF0000CC && y > picture.getHeight() - 30) {
                    southInLegend++;
                }
            }
        }
        assertTrue("the tallest bar, North's Q3, reaches the top half", northTop < picture.getHeight() / 2);
        assertTrue("the legend at the bottom has South's key", southInLegend > 20);
    }

    @Test
    public void aStorageWithoutTheChartStreamFails() throws Exception {
        UncheckedIOException e = assertThrows(UncheckedIOException.class,
                () -> new ChartImporter().importChart(frame(CHART_ID, "Other", CONTENT)));
        // A missing stream surfaces as a FileNotFoundException wrapped in an unchecked exception,
        // not as null.
        assertTrue(e.getCause() instanceof FileNotFoundException);
        // The same storage under a Word ProgID is not read as a chart and gives null.
        assertNull(new ChartImporter().importChart(frame("Word.Document.8", "EmbeddedOdf", CONTENT)));
    }
}
