/*
 * Converts a chart embedded as an OLE object in a frame into a chart built inside a new
 * WordDocument, and can render that document to bytes stored back on the frame. importChart opens
 * the compound file held by the OLE object, reads its "EmbeddedOdf" stream and walks content.xml
 * with readPlotArea, readAxis, readSeries and readLegend to build intermediate models. It then
 * builds one ChartTemplate per distinct series chart class with createChartTemplate, moves each
 * template's chart and axes into the main template's plot area, and fills series from the embedded
 * CellGrid through parseCellAddress, readCategoryLabels and parseDoubleValues. importChart stores
 * the frame in sourceFrame, and createManualLayout divides lengths by that frame's page size, so
 * createManualLayout, createChartModel and applyAxisSettings need importChart to have set
 * sourceFrame for the frame being converted. writeConvertedChart runs importChart, lays the result
 * out and renders it.
 */
package app.layout;

import app.codec.*;
import app.embed.OleObject;
import app.model.ShapeStore;
import app.text.TextSource;
import app.util.NameTable;
import app.util.NumberUtil;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public final class ChartImporter {
    /**
     * Matches a single cell reference with an optional prefix before a dot, such as "Table.$B$3":
     * group 2 is the prefix, group 4 the column letters ("B") and group 5 the row digits ("3"),
     * and the dollar signs are optional. Both anchors require the whole string to be one cell, so
     * ranges are split on ':' before matching.
     */
    public static final RegexWrapper sCellReferencePattern =
        new RegexWrapper("^(([^\\.]+)?\\.)?(\\$?([A-Z]+)\\$?(\\d+)$)", 66);
    /**
     * The frame currently being converted; importChart sets it first, and createManualLayout reads
     * its page width and height to turn absolute lengths into page fractions.
     */
    public FrameShape sourceFrame;

    /**
     * Returns null when the frame has no OLE object, when its prog id differs, when the package
     * has no /content.xml or when no chart element is read. Otherwise the parsed ChartData is
     * turned into a chart in a new document that copies the frame's settings.
     */
    public final WordDocument importChart(FrameShape frame) {
        sourceFrame = frame;
        // The resource object is handed to the OdfReader constructor and is not used again in this
        // method.
        ChartTypeResource resource = new ChartTypeResource(1);
        OleObject oleObject = frame.getOleObject();
        ChartData chartData = null;
        // Only this prog id is converted; every other embedded object leaves chartData null, so
        // the method returns null.
        if (oleObject != null &&
            "opendocument.ChartDocument.1".equals(frame.getOleObject().getProgId())) {
            InputStream chartBuffer;
            try {
                // The OLE data is itself a compound file; the ODF package is read from its
                // "EmbeddedOdf" stream in memory. An IOException is rethrown unchecked, so callers
                // see no checked exception.
                chartBuffer =
                    new POIFSFileSystem(new ByteArrayInputStream(frame.getOleObject().getData().bytes))
                        .getRoot().createDocumentInputStream("EmbeddedOdf");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The reader parses the package once; its styles store is shared by every model built
            // below so that later style-name lookups resolve against the same store.
            OdfReader parser = new OdfReader(chartBuffer, null, resource);
            ShapeStore styles = parser.styles;
            // The entry table is keyed by path; a missing "/content.xml" leaves chartData null and
            // the method returns null.
            PackageEntry contentEntry =
                (PackageEntry) ((ValueTable) ((OdfPackage) parser.container.root).entries)
                    .get("/content.xml");
            if (contentEntry != null) {
                // Walks content.xml of the embedded ODF chart.
                OdfReaderSetup.init(parser);
                // The XML reader is installed on parser.xml before any helper runs, because
                // readLegend, readPlotArea, readAxis, readSeries and the OdfChartReader helpers
                // all read through parser.xml and share this one cursor position.
                OdfXmlReader contentReader = new OdfXmlReader(contentEntry.stream);
                parser.xml = contentReader;
                OdfReader.expectRoot(parser, "document-content");
                chartData = null;
                // Each loop of this form walks the child elements of the named element; the local
                // name of each child is mapped to its position in OdfChartReader.NAMES and
                // dispatched on that number.
                while (contentReader.moveToElement(0, "document-content")) {
                    String elementName = ((XmlToken) contentReader.token).localName();
                    NameTable names = OdfChartReader.NAMES;
                    // One table serves for element names, attribute names and some attribute
                    // values, so the same index means the same string wherever it appears in this
                    // class.
                    int elementIndex = names.indexOf(elementName);
                    // The child at table index 0 is read into the parser's styles, which the
                    // ChartData, legend, plot area, axis and series models later resolve their
                    // style names against.
                    if (elementIndex == 0) {
                        ChartUtil.readStyles(parser, null);
                        continue;
                    }
                    // Index 1 is the element that holds the chart content; indices 2 and 3 are
                    // reported as unsupported and every other child is skipped.
                    if (elementIndex != 1) {
                        if (elementIndex != 2 && elementIndex != 3) {
                            contentReader.skip();
                            continue;
                        }
                        parser.reportUnsupported(1, "office:document-content", true);
                        continue;
                    }
                    // chartData is cleared here and again when a chart container starts, so the
                    // value used after parsing comes from the last chart element read, and a later
                    // container with no chart element leaves it null.
                    chartData = null;
                    while (parser.xml.moveToElement(0, "body")) {
                        switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                            case 4:
                                chartData = null;
                                // Inside the container, a child that matches table index 4 again
                                // is the chart element itself; extension elements (11) go to
                                // ChartExtensionReader, 12 to 23 are reported, and anything else
                                // is skipped.
                                while (parser.xml.moveToElement(0, "chart")) {
                                    int chartChild = names.indexOf(((XmlToken) parser.xml.token).localName());
                                    if (chartChild != 4) {
                                        switch (chartChild) {
                                            case 11:
                                                ChartExtensionReader.read(parser);
                                                break;
                                            case 12:
                                            case 13:
                                            case 14:
                                            case 15:
                                            case 16:
                                            case 17:
                                            case 18:
                                            case 19:
                                            case 20:
                                            case 21:
                                            case 22:
                                            case 23:
                                                parser.reportUnsupported(1, "office:chart", true);
                                                break;
                                            default:
                                                parser.xml.skip();
                                                break;
                                        }
                                        continue;
                                    }
                                    // Attributes are consumed in full and finishAttributes is
                                    // called before child elements are walked; every read method
                                    // below keeps this same order.
                                    chartData = new ChartData(styles);
                                    while (parser.xml.moveToNextAttribute(true)) {
                                        switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                                            case 24:
                                                // Because attributes come before children,
                                                // chartClass is already set when the plot area is
                                                // read below, where it becomes the default class of
                                                // each series.
                                                chartData.chartClass =
                                                    OdfChartReader.parseChartClass(((XmlToken) parser.xml.token).value());
                                                break;
                                            case 25:
                                                chartData.styleName = ((XmlToken) parser.xml.token).value();
                                                break;
                                            case 26:
                                                LengthParser.parse(((XmlToken) parser.xml.token).value());
                                                break;
                                            case 27:
                                                LengthParser.parse(((XmlToken) parser.xml.token).value());
                                                break;
                                            case 28:
                                            case 29:
                                                parser.reportUnsupported(1, "chart:chart", false);
                                                break;
                                            default:
                                                parser.reportUnknownAttribute("chart:chart",
                                                    ((XmlToken) parser.xml.token).localName());
                                                break;
                                        }
                                    }
                                    // Ends attribute reading so the following moveToElement loop
                                    // walks the chart element's children.
                                    parser.xml.finishAttributes();
                                    while (parser.xml.moveToElement(0, "chart")) {
                                        switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                                            case 30:
                                                // The assignment inside the call stores the new grid
                                                // on chartData before TableReader fills it; all
                                                // series, label and category addresses are later
                                                // resolved against this grid.
                                                TableReader.read(parser, chartData.table = new CellGrid(styles));
                                                break;
                                            case 31:
                                                chartData.legend = readLegend(parser, styles, names);
                                                break;
                                            case 32:
                                                // The chart's class is passed down so that series
                                                // without their own class attribute take it.
                                                chartData.plotArea =
                                                    readPlotArea(parser, styles, names, chartData.chartClass);
                                                break;
                                            case 33:
                                                chartData.title = OdfChartReader.readTitle(parser);
                                                break;
                                            case 34:
                                            case 35:
                                                parser.reportUnsupported(1, "chart:chart", true);
                                                break;
                                            default:
                                                parser.xml.skip();
                                                break;
                                        }
                                    }
                                }
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                parser.reportUnsupported(1, "office:body", true);
                                break;
                            default:
                                parser.xml.skip();
                                break;
                        }
                    }
                }
            }
        }

        // Also reached when the OLE object, content.xml or chart element was missing, since
        // chartData then stays null.
        if (chartData == null) {
            return null;
        } else {
            // The main template decides the kind of the document's chart; its plot area is emptied
            // below and refilled with one chart element per series class.
            ChartTemplate mainChartModel =
                createChartTemplate(chartData.chartClass, chartData.plotArea.getChartProperties());
            WordDocument resultDocument =
                new WordDocument(frame.getContext(), (byte) 0);
            // Every setting of the frame is copied by key before the listed keys are removed
            // again, so only those keys differ from the frame's settings.
            for (int s = 0; s < frame.settings.getCount(); ++s) {
                int key = frame.settings.keyAt(s);
                resultDocument.setSetting(key, frame.settings.get(key));
            }

            SettingsStore settings = resultDocument.settings;
            settings.remove(4116);
            settings.remove(4119);
            settings.remove(826);
            settings.remove(4118);
            settings.remove(4117);
            settings.remove(4112);
            settings.remove(4113);
            settings.remove(4114);
            settings.remove(4115);
            settings.remove(267);
            settings.remove(4155);
            // After the template is added, its plot area's charts and axes are cleared; they are
            // replaced by charts and axes taken from per-class templates in the loop below.
            resultDocument.addChart(mainChartModel);
            ChartContext context = mainChartModel.context;
            context.plotArea.charts.clear();
            context.plotArea.axes.clear();
            // Maps a series chart class to the SeriesHolder of the chart element made for that
            // class, so later series of the same class are added to the same element.
            ChartSource series = new ChartSource(0);
            // Maps an axis key (attached axis name, or the empty string when there is none) to the
            // first chart element placed on that axis.
            ValueTable xmlStringBuilder = new ValueTable(0);
            ArrayList list = chartData.plotArea.series;
            int count = list.size();
            int k = 0;

            // Counts only series that are actually added; it becomes each added series' index and
            // order.
            int i = 0;
            while (k < count) {
                SeriesSource itSeries = (SeriesSource) list.get(k);
                ++k;
                // Series without a values address are skipped entirely: no chart element is made
                // for them and i does not advance.
                if (StringUtil.hasText(itSeries.valuesAddress)) {
                    // The first series of each chart class builds a fresh template for that class
                    // and moves its first chart element into the main plot area; later series of
                    // the class skip this block and reuse the registered holder.
                    if (!series.containsKey(itSeries.chartClass)) {
                        ChartTemplate seriesModel =
                            createChartTemplate(itSeries.chartClass,
                                                chartData.plotArea.getChartProperties());
                        ChartElement element =
                            seriesModel.context.plotArea.firstChart();
                        PlotArea targetArea = mainChartModel.context.plotArea;
                        element.plotArea = targetArea;
                        TextAppender.append(targetArea.charts, element);
                        String axisKey;
                        // All series without an attached axis share the empty-string key, so they
                        // share one set of axes.
                        if (StringUtil.hasText(itSeries.attachedAxis)) {
                            axisKey = itSeries.attachedAxis;
                        } else {
                            axisKey = "";
                        }

                        // The first element on an axis key brings its template's axes into the
                        // main plot area and configures them from the axis models; an element on
                        // an already-seen key instead copies style entries 0, 1 and 2 from the
                        // first element stored for that key.
                        if (!xmlStringBuilder.containsKey(axisKey)) {
                            Iterator axisIterator =
                                seriesModel.context.plotArea.axes.getAll().iterator();

                            // The axes collection is walked through its inner Enumerator directly;
                            // each axis is re-parented to the main plot area and stored under its
                            // own id.
                            while (true) {
                                IteratorAdapter adapter = (IteratorAdapter) axisIterator;
                                if (!((Enumerator) adapter.inner).moveNext()) {
                                    break;
                                }
                                AxisNode axis = (AxisNode) ((Enumerator) adapter.inner).current();
                                PlotArea axisArea = mainChartModel.context.plotArea;
                                axis.plotArea = axisArea;
                                axisArea.axes.put(false, axis, axis.getId());
                            }

                            PlotAreaModel plotAreaModel = chartData.plotArea;
                            // Dimensions 0, 1 and 2 are looked up for this series;
                            // applyAxisSettings marks an axis node as deleted when its model is
                            // null.
                            AxisModel categoryAxis =
                                plotAreaModel.findAxis(itSeries, 0, false);
                            AxisModel valueAxis =
                                plotAreaModel.findAxis(itSeries, 1, false);
                            AxisModel seriesAxis =
                                plotAreaModel.findAxis(itSeries, 2, false);
                            AxisNode axisNode =
                                ChartUtil.getAxis(element, 0);
                            AxisNode valueAxisNode =
                                ChartUtil.getAxis(element, 1);
                            AxisNode seriesAxisNode =
                                ChartUtil.getAxis(element, 2);
                            applyAxisSettings(categoryAxis, axisNode);
                            applyAxisSettings(valueAxis, valueAxisNode);
                            applyAxisSettings(seriesAxis, seriesAxisNode);
                            // For main chart class 1 the value axis model's properties are copied
                            // into the element style, so this branch relies on a value axis having
                            // been found.
                            if (chartData.chartClass == 1) {
                                ChartStyle style = element.style();
                                Integer axisProperty =
                                    (Integer) valueAxis.getProperties().getProperty(21);
                                style.set(11, axisProperty);
                                if (!(Boolean) chartData.plotArea.getChartProperties().getProperty(51) &&
                                    !(Boolean) chartData.plotArea.getChartProperties().getProperty(41)) {
                                    ChartStyle elementStyle = element.style();
                                    Integer overlapProperty =
                                        (Integer) valueAxis.getProperties().getProperty(39);
                                    elementStyle.set(17, overlapProperty);
                                }
                            }

                            // When plot property 41 is set and the main class is neither 7 nor 4,
                            // the value axis gets a new number format with code "0%".
                            if ((Boolean) plotAreaModel.getChartProperties().getProperty(41)) {
                                int chartClass = chartData.chartClass;
                                if (chartClass != 7 && chartClass != 4) {
                                    NumberFormatNode textNode = new NumberFormatNode();
                                    valueAxisNode.properties.set(21, textNode);
                                    valueAxisNode.getNumberFormat().setFormatCode("0%");
                                }
                            }

                            // Records this element as the first one for the key, which the else
                            // branch reads for later elements on the same axis.
                            xmlStringBuilder.put(element, false, axisKey);
                        } else {
                            ChartStyle style =
                                ((ChartElement) xmlStringBuilder.get(axisKey)).style();
                            ChartStyle elementStyle = element.style();
                            elementStyle.set(0, style.get(0));
                            elementStyle.set(1, style.get(1));
                            elementStyle.set(2, style.get(2));
                        }

                        // Whatever series the template brought are removed, from the collection's
                        // cache as well as its items, so only series read from the ODF data
                        // remain.
                        ChartElement ownerChart = element.getSeriesHolder().getSeries().chart;
                        SeriesFactory seriesCollection = ownerChart.getSeriesCollection();
                        if (seriesCollection.getCache() != null) {
                            ((ChartSource) seriesCollection.getCache().entries).clear();
                        }

                        seriesCollection.getItems().clear();
                        GroupedChart groupedChart =
                            ownerChart instanceof GroupedChart ? (GroupedChart) ownerChart : null;
                        // For a grouped chart whose options are enabled, option property 2 is set
                        // to false.
                        if (groupedChart != null && groupedChart.getOptions().isEnabled()) {
                            groupedChart.getOptions().properties.set(2, Boolean.FALSE);
                        }

                        // Only chart type 4 takes the plot area's background and up/down bar
                        // styles.
                        if (element.getChartType() == 4) {
                            if (StringUtil.hasText(chartData.plotArea.backgroundStyle)) {
                                FillData fill = new FillData();
                                PlotAreaModel plotAreaModel = chartData.plotArea;
                                String backgroundStyle = plotAreaModel.backgroundStyle;
                                ChartUtil.applyShapeFormat(
                                    (ShapeData) ((ShapeStore) plotAreaModel.styles).findStyle(backgroundStyle, "chart"),
                                    fill, false);
                                element.style().set(6, fill);
                            }

                            if (StringUtil.hasText(chartData.plotArea.downBarStyle) ||
                                StringUtil.hasText(chartData.plotArea.upBarStyle)) {
                                // Both bar styles are looked up even if only one is named;
                                // outlines are cleared, and each has-flag is true only when
                                // formatting was applied to that bar.
                                UpDownBars bars = new UpDownBars();
                                PlotAreaModel plotAreaModel = chartData.plotArea;
                                String upBarStyle = plotAreaModel.upBarStyle;
                                ChartUtil.applyShapeFormat(
                                    (ShapeData) ((ShapeStore) plotAreaModel.styles).findStyle(upBarStyle, "chart"),
                                    bars.upBars(), false);
                                PlotAreaModel barsModel = chartData.plotArea;
                                String downBarStyle = barsModel.downBarStyle;
                                ChartUtil.applyShapeFormat(
                                    (ShapeData) ((ShapeStore) barsModel.styles).findStyle(downBarStyle, "chart"),
                                    bars.downBars(), false);
                                bars.upBars().outline = null;
                                bars.downBars().outline = null;
                                bars.hasUpBars = !bars.upBars().isEmpty();
                                bars.hasDownBars = !bars.downBars().isEmpty();
                                element.style().set(26, bars);
                            }
                        }

                        int chartClass = itSeries.chartClass;
                        // Registers the holder under the series class so the lookup below and
                        // later series of this class find it.
                        series.put(false, element.getSeriesHolder(), chartClass);
                    }

                    SeriesHolder holder =
                        (SeriesHolder) series.get(itSeries.chartClass);
                    // The category axis is searched with the last argument true; a series for
                    // which none is found adds no series and does not advance i.
                    AxisModel categoryAxis =
                        chartData.plotArea.findAxis(itSeries, 0, true);
                    if (categoryAxis != null) {
                        // With zerosIfEmpty true every cell that does not parse becomes 0, so this
                        // array is not null.
                        double[] values =
                            parseDoubleValues(chartData.table, itSeries.valuesAddress, true);
                        double[] xValues;
                        double[] domainValues;
                        // For class 2 with a domain address, the domain supplies the series
                        // values, the category range supplies X values and the values array later
                        // supplies bubble sizes.
                        if (itSeries.chartClass == 2 &&
                            StringUtil.hasText(itSeries.domainAddress)) {
                            domainValues =
                                parseDoubleValues(chartData.table, itSeries.domainAddress, true);
                            xValues =
                                parseDoubleValues(chartData.table, categoryAxis.categories, false);
                            // When the category range has a non-numeric cell, X values fall back
                            // to 1..n; for three domain values this gives 1, 2, 3.
                            if (xValues == null) {
                                xValues = new double[domainValues.length];

                                for (int index = 0; index < domainValues.length; ++index) {
                                    xValues[index] = index + 1;
                                }
                            }
                        } else {
                            domainValues = null;
                            xValues = null;
                        }

                        CellGrid table = chartData.table;
                        // parseCellAddress packs the row into the high 32 bits and the column into
                        // the low 32 bits; the label cell's text is unescaped to give the series
                        // name.
                        long labelAddress = parseCellAddress(itSeries.labelAddress);
                        String seriesName =
                            StringUtil.unescape(table.row((int) (labelAddress >> 32))
                                                     .cell((int) labelAddress)
                                                     .value
                                                     .text(),
                                                StringUtil.ESCAPE_TABLE);
                        SeriesChart seriesChart;
                        // Without domain values the X side comes from, in order of preference,
                        // category labels, a domain range of numbers, or generated names.
                        if (domainValues == null) {
                            if (StringUtil.hasText(categoryAxis.categories)) {
                                String[] categories =
                                    readCategoryLabels(chartData.table, categoryAxis.categories);
                                seriesChart =
                                    holder.getSeries().add(seriesName, categories, values);
                            } else if (StringUtil.hasText(itSeries.domainAddress)) {
                                double[] domain =
                                    parseDoubleValues(chartData.table, itSeries.domainAddress, true);
                                SeriesFactory factory = holder.getSeries();
                                // The three checks reject null, empty and mismatched arrays before
                                // values and domain are paired as Y and X values.
                                if (domain == null || values == null) {
                                    throw new IllegalArgumentException("Data arrays must not be null.");
                                }
                                if (domain.length <= 0 || values.length <= 0) {
                                    throw new IllegalArgumentException("Data arrays must not be empty.");
                                }
                                if (domain.length != values.length) {
                                    throw new IllegalArgumentException("Data arrays must be of the same size.");
                                }
                                seriesChart = factory.addValues(seriesName, values);
                                seriesChart.getXValues().setValues(SeriesFactory.toValues(domain));
                            } else {
                                SeriesFactory factory = holder.getSeries();
                                String[] categories = new String[values.length];

                                // Names are generated from one: three values give "Category 1",
                                // "Category 2" and "Category 3".
                                for (int index = 0; index < values.length; ++index) {
                                    categories[index] =
                                        StringUtil.format("Category {0}", new Object[] {index + 1});
                                }

                                seriesChart = factory.add(seriesName, categories, values);
                            }
                        } else {
                            // The same three checks guard the pairing of X values with domain
                            // values; a chart type other than 15 is refreshed before the series is
                            // added.
                            SeriesFactory factory = holder.getSeries();
                            if (xValues == null) {
                                throw new IllegalArgumentException("Data arrays must not be null.");
                            }
                            if (xValues.length <= 0 || domainValues.length <= 0) {
                                throw new IllegalArgumentException("Data arrays must not be empty.");
                            }
                            if (xValues.length != domainValues.length) {
                                throw new IllegalArgumentException("Data arrays must be of the same size.");
                            }
                            ChartElement factoryChart = factory.chart;
                            if (factoryChart.getChartType() != 15) {
                                factoryChart.refresh();
                            }
                            seriesChart = factory.addValues(seriesName, domainValues);
                            // The values array becomes bubble sizes only when present, after the
                            // default point's property 3 is set to false.
                            seriesChart.getDefaultPoint().properties.set(3, Boolean.FALSE);
                            seriesChart.getXValues().setValues(SeriesFactory.toValues(xValues));
                            if (values != null) {
                                seriesChart.getBubbleSizes().setValues(SeriesFactory.toValues(values));
                            }
                        }

                        ChartElement seriesElement = seriesChart.chart;
                        // The default point is created on demand with the series' style name so
                        // that formatting below and the marker lookup for type 11 always have a
                        // model to read.
                        if (itSeries.defaultPoint == null) {
                            itSeries.defaultPoint = new DataPointModel((ShapeStore) itSeries.styles);
                            itSeries.defaultPoint.styleName = (String) itSeries.styleName;
                        }

                        applyDataPointFormatting(itSeries.defaultPoint, seriesChart.getDefaultPoint());
                        ShapeData seriesShape = itSeries.getShape();
                        TextSource dataLabel = itSeries.dataLabel;
                        // Label text formatting comes from the data label's shape when it has one,
                        // otherwise from the series shape, while label flags and position come
                        // from the series shape.
                        applySeriesFormatting(seriesShape,
                                              dataLabel != null && dataLabel.getShape() != null ?
                                                  itSeries.dataLabel.getShape() :
                                                  itSeries.getShape(),
                                              itSeries,
                                              seriesChart.getDataLabels().defaults,
                                              seriesElement.getChartType());
                        // A series is marked customized as soon as any default data-label value
                        // was set.
                        if (seriesChart.getDataLabels().defaults.values.keys.size() > 0) {
                            seriesChart.customized = true;
                        }

                        // For chart type 11 the default point's marker type maps to the element's
                        // style entry 16: 1 stays 1, 2 becomes 3, 3 becomes 4 and anything else
                        // becomes 0.
                        if (seriesElement.getChartType() == 11) {
                            ChartStyle elementStyle = seriesElement.style();
                            if (itSeries.defaultPoint == null) {
                                itSeries.defaultPoint = new DataPointModel((ShapeStore) itSeries.styles);
                                itSeries.defaultPoint.styleName = (String) itSeries.styleName;
                            }

                            int markerType = (Integer) itSeries.defaultPoint.getProperties().getProperty(48);
                            int markerStyle;
                            switch (markerType) {
                                case 1:
                                    markerStyle = 1;
                                    break;
                                case 2:
                                    markerStyle = 3;
                                    break;
                                case 3:
                                    markerStyle = 4;
                                    break;
                                default:
                                    markerStyle = 0;
                            }

                            elementStyle.set(16, markerStyle);
                        }

                        // Data points carry repeat counts; points without a style name only
                        // advance the point index. For example, an unstyled point repeated twice
                        // followed by a styled point repeated three times formats indices 2, 3 and
                        // 4.
                        ArrayList points = itSeries.points;
                        int pointCount = points.size();
                        int pointIndex = 0;
                        int p = 0;

                        while (p < pointCount) {
                            DataPointModel dataPoint = (DataPointModel) points.get(p);
                            ++p;
                            if (!StringUtil.hasText((String) dataPoint.styleName)) {
                                pointIndex += dataPoint.repeatCount;
                            } else {
                                // Linking the attribute parent lets a styled point inherit any
                                // attribute it does not set from the series shape.
                                dataPoint.getShape().getAttributes().parent =
                                    itSeries.getShape().getAttributes();

                                // Each repetition gets its own PointContext with its index and a
                                // fresh fill, and its own label formatting from the point's data
                                // label or, failing that, the point's shape.
                                for (int repeat = 0; repeat < dataPoint.repeatCount; ++repeat) {
                                    PointContext pointContext = new PointContext(seriesElement);
                                    pointContext.properties.set(0, pointIndex);
                                    pointContext.properties.set(5, new FillData());
                                    applyDataPointFormatting(dataPoint, pointContext);
                                    seriesChart.points.add(pointContext);
                                    seriesChart.customized = true;
                                    FormatSelectListener pointLabel =
                                        seriesChart.getDataLabels().getForPoint(pointIndex);
                                    TextSource pointDataLabel = dataPoint.dataLabel;
                                    ShapeData labelShape =
                                        pointDataLabel != null && pointDataLabel.getShape() != null ?
                                            dataPoint.dataLabel.getShape() :
                                            dataPoint.getShape();
                                    applySeriesFormatting(dataPoint.getShape(),
                                                          labelShape,
                                                          dataPoint.dataLabel,
                                                          pointLabel.properties,
                                                          seriesElement.getChartType());
                                    ++pointIndex;
                                }
                            }
                        }

                        // Index and order are both the running count of added series, so skipped
                        // series leave no gaps.
                        seriesChart.index = i;
                        seriesChart.order = i++;
                        int seriesClass = itSeries.chartClass;
                        // Series of classes 6, 7 and 9 have the effects of their default point's
                        // format removed.
                        if (seriesClass == 6 || seriesClass == 7 ||
                            seriesClass == 9) {
                            seriesChart.getDefaultPoint().getFormat().effects = null;
                        }

                        // Plot property 25 is read as an integer; any non-zero value makes every
                        // series that reaches here smooth.
                        if ((Integer) chartData.plotArea.getChartProperties().getProperty(25) != 0) {
                            seriesChart.smooth = true;
                        }
                    }
                }
            }

            // Series of class 10 are renamed by count: three become Low, High, Close and four
            // become Open, Low, High, Close; other counts keep the names read from the table.
            SeriesHolder stockHolder =
                (SeriesHolder) series.get(10);
            if (stockHolder != null) {
                if (stockHolder.getSeries().chart.getSeriesCollection().getCount() == 3) {
                    stockHolder.getSeries().get(0).setName("Low");
                    stockHolder.getSeries().get(1).setName("High");
                    stockHolder.getSeries().get(2).setName("Close");
                } else if (stockHolder.getSeries().chart.getSeriesCollection().getCount() == 4) {
                    stockHolder.getSeries().get(0).setName("Open");
                    stockHolder.getSeries().get(1).setName("Low");
                    stockHolder.getSeries().get(2).setName("High");
                    stockHolder.getSeries().get(3).setName("Close");
                }
            }

            // The chart-level shape formats the whole chart area; the true flag is the only
            // difference from the other applyShapeFormat calls here.
            ChartUtil.applyShapeFormat(chartData.getShape(), mainChartModel.getFormat(), true);
            PlotArea plotArea = context.plotArea;
            PlotAreaModel plotAreaModel = chartData.plotArea;
            int chartClass = chartData.chartClass;
            // The plot area's absolute position and size become page fractions; unset values stay
            // NaN and are skipped by createManualLayout.
            plotArea.layout = createManualLayout(plotAreaModel.x,
                                                 plotAreaModel.y,
                                                 plotAreaModel.width,
                                                 plotAreaModel.height,
                                                 plotAreaModel.getShape());
            ChartUtil.applyShapeFormat(plotAreaModel.getShape(), plotArea.getFormat(), false);
            // rightAngleAxes is copied from plot property 44 only when the properties report
            // stacked and the main class is not 9.
            if (plotAreaModel.getChartProperties().isStacked() && chartClass != 9) {
                plotArea.options.view3D.rightAngleAxes =
                    (Boolean) plotAreaModel.getChartProperties().getProperty(44);
            }

            // A missing legend removes the legend node; otherwise the model's position maps as 0
            // and 6 to 3, 3 to 5, 4 and 8 to 4, 7 to 2, and everything else to 1.
            if (chartData.legend == null) {
                mainChartModel.context.legend = null;
            } else {
                LegendNode legendNode = new LegendNode(mainChartModel.context);
                mainChartModel.context.legend = legendNode;
                LegendModel legendModel = chartData.legend;
                int position = legendModel.position;
                int legendPosition;
                switch (position) {
                    case 0:
                    case 6:
                        legendPosition = 3;
                        break;
                    case 3:
                        legendPosition = 5;
                        break;
                    case 4:
                    case 8:
                        legendPosition = 4;
                        break;
                    case 7:
                        legendPosition = 2;
                        break;
                    default:
                        legendPosition = 1;
                        break;
                }

                legendNode.position = legendPosition;
                // readLegend only assigns positions 1 to 8, so position 0 arises only from
                // LegendModel's starting value; only then is the legend's x and y used, as a
                // layout with no size.
                if (position == 0) {
                    legendNode.layout = createManualLayout(legendModel.x,
                                                           legendModel.y,
                                                           Double.NaN,
                                                           Double.NaN,
                                                           legendModel.getShape());
                }

                // Legend text takes the chart-level text properties, and paragraph defaults are
                // marked applied only when that produced run attributes.
                if (chartData.getShape().textProperties != null) {
                    ChartUtil.applyTextProperties(chartData.getShape().textProperties,
                                                  legendNode.getTextProperties().runProperties());
                    if (legendNode.getTextProperties().runProperties().hasAttributes()) {
                        legendNode.getTextProperties().paragraphProperties().defaults().applied = true;
                    }
                }

                ChartUtil.applyShapeFormat(chartData.getShape(), legendNode.getFormat(), false);
            }

            // With a title the title model is built; without one the automatic title is marked
            // deleted so none is generated.
            TitleSource title = chartData.title;
            if (title != null) {
                context.title = createChartModel(title, mainChartModel.context);
                return resultDocument;
            }

            mainChartModel.context.autoTitleDeleted = true;
            return resultDocument;
        }
    }

    /**
     * Reads legend attributes and children; x and y start as NaN so a legend without coordinates
     * gives no manual layout.
     */
    private static LegendModel readLegend(OdfReader parser, ShapeStore styles, NameTable names) {
        LegendModel legend = new LegendModel(styles);
        legend.x = Double.NaN;
        legend.y = Double.NaN;
        while (parser.xml.moveToNextAttribute(true)) {
            switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                case 25:
                    legend.styleName = ((XmlToken) parser.xml.token).value();
                    break;
                // Lengths go through LengthParser, the same unit used for the plot area and
                // titles, which createManualLayout divides by page size.
                case 36:
                    legend.x = LengthParser.parse(((XmlToken) parser.xml.token).value());
                    break;
                case 37:
                    legend.y = LengthParser.parse(((XmlToken) parser.xml.token).value());
                    break;
                case 77:
                    names.indexOf(((XmlToken) parser.xml.token).value());
                    break;
                case 78: {
                    int position;
                    // Position values map by table index: 82 to 86 give 1 to 5, 88 gives 7, 89
                    // gives 8, and any other value, including 87, gives 6.
                    switch (names.indexOf(((XmlToken) parser.xml.token).value())) {
                        case 82:
                            position = 1;
                            break;
                        case 83:
                            position = 2;
                            break;
                        case 84:
                            position = 3;
                            break;
                        case 85:
                            position = 4;
                            break;
                        case 86:
                            position = 5;
                            break;
                        case 88:
                            position = 7;
                            break;
                        case 89:
                            position = 8;
                            break;
                        default:
                            position = 6;
                            break;
                    }
                    legend.position = position;
                    break;
                }
                case 79:
                case 80:
                    parser.reportUnsupported(1, "chart:legend", false);
                    break;
                default:
                    parser.reportUnknownAttribute("chart:legend",
                        ((XmlToken) parser.xml.token).localName());
                    break;
            }
        }
        // Child elements at table index 39 are reported as unsupported; all other children are
        // skipped.
        while (parser.xml.moveToElement(0, "legend")) {
            if (names.indexOf(((XmlToken) parser.xml.token).localName()) != 39) {
                parser.xml.skip();
                continue;
            }
            parser.reportUnsupported(1, "chart:legend", true);
        }
        return legend;
    }

    /**
     * Reads a plot area element; all four geometry values start as NaN and the series and axis
     * lists start empty so the importer can iterate them even when the element has none.
     */
    private static PlotAreaModel readPlotArea(OdfReader parser, ShapeStore styles, NameTable names,
                                              int chartClass) {
        PlotAreaModel plotArea = new PlotAreaModel(styles);
        plotArea.height = Double.NaN;
        plotArea.width = Double.NaN;
        plotArea.x = Double.NaN;
        plotArea.y = Double.NaN;
        plotArea.series = new ArrayList<>();
        plotArea.xAxes = new ArrayList<>();
        plotArea.yAxes = new ArrayList<>();
        plotArea.zAxes = new ArrayList<>();
        while (parser.xml.moveToNextAttribute(true)) {
            switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                case 36:
                    plotArea.x = LengthParser.parse(((XmlToken) parser.xml.token).value());
                    break;
                case 37:
                    plotArea.y = LengthParser.parse(((XmlToken) parser.xml.token).value());
                    break;
                case 25:
                    plotArea.styleName = ((XmlToken) parser.xml.token).value();
                    break;
                case 26:
                    // Index 26 fills height and index 27 fills width; chart:chart read the same
                    // two indices but discarded the values.
                    plotArea.height = LengthParser.parse(((XmlToken) parser.xml.token).value());
                    break;
                case 27:
                    plotArea.width = LengthParser.parse(((XmlToken) parser.xml.token).value());
                    break;
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                    parser.reportUnsupported(1, "chart:plot-area", false);
                    break;
                default:
                    parser.reportUnknownAttribute("chart:plot-area",
                        ((XmlToken) parser.xml.token).localName());
                    break;
            }
        }
        parser.xml.finishAttributes();
        while (parser.xml.moveToElement(0, "plot-area")) {
            switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                case 53: {
                    // Each axis is filed in the list for its dimension, so a missing dimension
                    // attribute files it under whatever value AxisModel starts with.
                    AxisModel axis = readAxis(parser, styles, names);
                    plotArea.getAxes(axis.dimension).add(axis);
                    break;
                }
                case 54:
                    // Series are read in document order with the chart's class as default, and
                    // that order sets series index and order in importChart.
                    TextAppender.append(plotArea.series, readSeries(parser, styles, names, chartClass));
                    break;
                case 55:
                    // Down bars, up bars and the background are kept only as style names;
                    // importChart resolves them for chart type 4.
                    plotArea.downBarStyle = OdfChartReader.readStyleName(parser);
                    break;
                case 56:
                    plotArea.upBarStyle = OdfChartReader.readStyleName(parser);
                    break;
                case 57:
                    plotArea.backgroundStyle = OdfChartReader.readStyleName(parser);
                    break;
                case 58:
                case 59:
                case 60:
                    parser.reportUnsupported(1, "chart:plot-area", true);
                    break;
                default:
                    parser.xml.skip();
                    break;
            }
        }
        return plotArea;
    }

    /**
     * Reads one axis: its style name, dimension and name from attributes, then title, categories
     * and gridlines from children.
     */
    private static AxisModel readAxis(OdfReader parser, ShapeStore styles, NameTable names) {
        AxisModel axis = new AxisModel(styles);
        while (parser.xml.moveToNextAttribute(true)) {
            switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                case 25:
                    axis.styleName = ((XmlToken) parser.xml.token).value();
                    break;
                case 71: {
                    int dimension;
                    // The dimension value must be the same table string as index 36, 37 or 81,
                    // giving dimensions 0, 1 or 2; any other value throws, stopping the whole
                    // import.
                    switch (names.indexOf(((XmlToken) parser.xml.token).value())) {
                        case 36:
                            dimension = 0;
                            break;
                        case 37:
                            dimension = 1;
                            break;
                        case 81:
                            dimension = 2;
                            break;
                        default:
                            throw new IllegalArgumentException("Unexpected axis type");
                    }
                    axis.dimension = dimension;
                    break;
                }
                case 72:
                    axis.name = ((XmlToken) parser.xml.token).value();
                    break;
                default:
                    parser.reportUnknownAttribute("chart:axis",
                        ((XmlToken) parser.xml.token).localName());
                    break;
            }
        }
        parser.xml.finishAttributes();
        while (parser.xml.moveToElement(0, "axis")) {
            switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                case 33:
                    axis.title = OdfChartReader.readTitle(parser);
                    break;
                case 73: {
                    // Categories start as the empty string; if several index-52 attributes appear
                    // the last one wins, and other attributes are reported as unknown.
                    String categories = "";
                    while (parser.xml.moveToNextAttribute(true)) {
                        if (names.indexOf(((XmlToken) parser.xml.token).localName()) != 52) {
                            parser.reportUnknownAttribute("chart:categories",
                                ((XmlToken) parser.xml.token).localName());
                            continue;
                        }
                        categories = ((XmlToken) parser.xml.token).value();
                    }
                    axis.categories = categories;
                    break;
                }
                case 74: {
                    // A grid's class and style are collected first; class index 75 stores the
                    // style as the major grid and 76 as the minor grid, and any other class is
                    // ignored.
                    String gridClass = "";
                    String gridStyle = "";
                    while (parser.xml.moveToNextAttribute(true)) {
                        switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                            case 24:
                                gridClass = ((XmlToken) parser.xml.token).value();
                                break;
                            case 25:
                                gridStyle = ((XmlToken) parser.xml.token).value();
                                break;
                            default:
                                parser.reportUnknownAttribute("chart:grid",
                                    ((XmlToken) parser.xml.token).localName());
                                break;
                        }
                    }
                    switch (names.indexOf(gridClass)) {
                        case 75:
                            axis.majorGridStyle = gridStyle;
                            break;
                        case 76:
                            axis.minorGridStyle = gridStyle;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                default:
                    parser.xml.skip();
                    break;
            }
        }
        return axis;
    }

    /**
     * Reads one series; its chart class starts as the plot's class and is replaced only if the
     * series has its own class attribute.
     */
    private static SeriesSource readSeries(OdfReader parser, ShapeStore styles, NameTable names,
                                           int chartClass) {
        SeriesSource series = new SeriesSource(styles);
        series.points = new ArrayList<>();
        series.chartClass = chartClass;
        while (parser.xml.moveToNextAttribute(true)) {
            switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                case 24:
                    series.chartClass = OdfChartReader.parseChartClass(((XmlToken) parser.xml.token).value());
                    break;
                case 25:
                    series.styleName = ((XmlToken) parser.xml.token).value();
                    break;
                case 61:
                    series.attachedAxis = ((XmlToken) parser.xml.token).value();
                    break;
                case 62:
                    series.labelAddress = ((XmlToken) parser.xml.token).value();
                    break;
                case 63:
                    series.valuesAddress = ((XmlToken) parser.xml.token).value();
                    break;
                default:
                    parser.reportUnknownAttribute("chart:series",
                        ((XmlToken) parser.xml.token).localName());
                    break;
            }
        }
        parser.xml.finishAttributes();
        while (parser.xml.moveToElement(0, "series")) {
            switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                // Each data point collects its style name and repeat count, and a data-label child
                // at index 65, before being appended in order.
                case 64: {
                    ArrayList points = series.points;
                    DataPointModel dataPoint = new DataPointModel(styles);
                    while (parser.xml.moveToNextAttribute(true)) {
                        switch (names.indexOf(((XmlToken) parser.xml.token).localName())) {
                            case 25:
                                dataPoint.styleName = ((XmlToken) parser.xml.token).value();
                                break;
                            case 70:
                                // The repeat count is read as an integer from the current
                                // attribute; importChart uses it both to advance the point index
                                // and to create that many point contexts.
                                dataPoint.repeatCount = parser.xml.readInt();
                                break;
                            default:
                                parser.reportUnknownAttribute("chart:data-point",
                                    ((XmlToken) parser.xml.token).localName());
                                break;
                        }
                    }
                    parser.xml.finishAttributes();
                    while (parser.xml.moveToElement(0, "data-point")) {
                        if (names.indexOf(((XmlToken) parser.xml.token).localName()) != 65) {
                            parser.xml.skip();
                            continue;
                        }
                        dataPoint.dataLabel = OdfChartReader.readDataLabel(parser);
                    }
                    points.add(dataPoint);
                    break;
                }
                case 65:
                    series.dataLabel = OdfChartReader.readDataLabel(parser);
                    break;
                case 66: {
                    // The domain address is empty when the element has no index-52 attribute,
                    // which importChart treats as no domain.
                    String domain = "";
                    while (parser.xml.moveToNextAttribute(true)) {
                        if (names.indexOf(((XmlToken) parser.xml.token).localName()) != 52) {
                            parser.reportUnknownAttribute("chart:domain",
                                ((XmlToken) parser.xml.token).localName());
                            continue;
                        }
                        domain = ((XmlToken) parser.xml.token).value();
                    }
                    series.domainAddress = domain;
                    break;
                }
                case 67:
                case 68:
                case 69:
                    parser.reportUnsupported(1, "chart:series", true);
                    break;
                default:
                    parser.xml.skip();
                    break;
            }
        }
        return series;
    }

    /**
     * Converts the frame's chart and stores the rendered bytes on the frame's storage; when
     * importChart returns null the storage is left untouched.
     */
    public final void writeConvertedChart(FrameShape frame) {
        WordDocument chartDocument = importChart(frame);
        if (chartDocument != null) {
            StorageAccess storage = frame.getStorage();
            ElementNamer namer = new ElementNamer();
            namer.options = new WriterOptions(10);
            ZipEntry entry = ZipEntries.layout(chartDocument, namer);
            byte[] chartData;
            // When layout produced no pages, null is stored instead of rendered data.
            if (Base64.isEmpty(entry.pages.getAll())) {
                chartData = null;
            } else {
                DecodeBuffer buffer = new DecodeBuffer(0);

                try {
                    RenderOptions renderOptions = new RenderOptions(103);
                    RenderTarget target = entry.target;
                    long layoutKey = chartDocument.getLayoutKey();
                    // The document's layout key and font cache are passed to the renderer, and the
                    // buffer is closed even if rendering throws.
                    PageRenderer.render(target, layoutKey, buffer, renderOptions,
                                        chartDocument.getContext().getFontCache());
                    chartData = StringUtil.toByteArray(buffer);
                } finally {
                    buffer.close();
                }
            }

            storage.setData(chartData);
        }
    }

    /**
     * Builds a title model for a chart or axis; a null title yields null, so callers can pass an
     * absent title directly.
     */
    public final ChartModel createChartModel(TitleSource title,
                                             ChartNode context) {
        if (title == null) {
            return null;
        }
        ChartModel model = new ChartModel(context);
        // The title text is only applied when it has text; otherwise the model's rich text is left
        // as created.
        if (StringUtil.hasText(title.text)) {
            String text = title.text;
            if (StringUtil.hasText(text)) {
                if (model.richText == null) {
                    model.richText = new RichText();
                }
                RichText richText = model.richText;
                // The default run is styled with size 1400, several flags and offsets cleared, and
                // a scheme colour (index 12) transformed by luminance values 0.65 and 0.35.
                if (richText.body == null) {
                    // Builds a default title paragraph with a single run.
                    TextBody body = new TextBody();
                    RunProperties modelProperties = model.runProperties;
                    RunProperties baseProperties = modelProperties != null ? modelProperties.deepClone() : null;
                    Paragraph paragraph = new Paragraph(0);
                    paragraph.runs = new ArrayList<>();
                    paragraph.extension = null;
                    paragraph.baseProperties = baseProperties;
                    ParagraphProperties paragraphProperties = paragraph.getProperties();
                    paragraphProperties.explicit = true;
                    RunProperties runProperties = paragraphProperties.getRunProperties();
                    runProperties.setSize(new FontSize(1400));
                    runProperties.set(1, Boolean.FALSE);
                    runProperties.set(7, Boolean.FALSE);
                    runProperties.set(18, 0);
                    runProperties.set(16, 0);
                    runProperties.set(8, new FontSize(1200));
                    runProperties.set(15, new FontSize(0));
                    runProperties.set(2, 0.0);
                    SchemeColor color = new SchemeColor();
                    color.index = 12;
                    ColorModifier lumMod = new LuminanceTransform(9);
                    lumMod.value = 0.65;
                    ColorModifier lumOff = new LuminanceTransform(8);
                    lumOff.value = 0.35;
                    TextAppender.append(color.getTransforms(), lumMod);
                    TextAppender.append(color.getTransforms(), lumOff);
                    runProperties.setFill(new SolidFill(color));
                    RunProperties runSource = model.runProperties;
                    // The run is created from a copy of the model's run properties, which is null
                    // when the model has none.
                    RunProperties runCopy = runSource != null ? runSource.deepClone() : null;
                    TextRun run = new RegularRun(runCopy);
                    run.setParent(paragraph);
                    TextAppender.append(paragraph.runs, run);
                    body.addParagraph(paragraph);
                    richText.sourceType = 1;
                    richText.body = body;
                }

                TextBody body = model.richText.body;
                ArrayList paragraphs = body.getParagraphs();
                int size = paragraphs.size();
                int index = 0;
                RunProperties sourceProperties;
                // Takes the properties of the first run that is not a break.
                paragraphLoop:
                while (true) {
                    // When no paragraph holds a run that is not a break, the first paragraph's end
                    // properties are used, so body must hold at least one paragraph.
                    if (index >= size) {
                        sourceProperties = ((Paragraph) body.getParagraphs().get(0)).getEndProperties();
                        break;
                    }
                    ArrayList runs = ((Paragraph) paragraphs.get(index)).runs;
                    ++index;
                    int runCount = runs.size();
                    int runIndex = 0;
                    TextRun run;
                    do {
                        if (runIndex >= runCount) {
                            // A paragraph whose runs are all breaks, or that has no runs, moves
                            // the search on to the next paragraph.
                            continue paragraphLoop;
                        }
                        run = (TextRun) runs.get(runIndex);
                        ++runIndex;
                    } while (run instanceof BreakRun);
                    sourceProperties = run.getProperties();
                    break;
                }

                ArrayList remaining = model.richText.body.getParagraphs();
                // Removing from index 1 until one paragraph remains keeps only the first
                // paragraph, which then gets a single run with a copy of the found properties and
                // the title text.
                while (remaining.size() != 1) {
                    remaining.remove(1);
                }
                Paragraph first = (Paragraph) remaining.get(0);
                first.runs.clear();
                RunProperties copy = sourceProperties.deepClone();
                RegularRun textRun = new RegularRun(copy);
                textRun.setParent(first);
                TextAppender.append(first.runs, textRun);
                // The reference is cleared so the title shows the literal text set on the run.
                model.richText.reference = null;
                textRun.text = text;
            } else {
                model.richText = null;
            }
        }

        ChartUtil.applyShapeFormat(title.getShape(), model.getFormat(), false);
        RichText richText = model.richText;
        RunProperties categoryElement;
        // Title text properties go to the first paragraph's run properties when rich text exists,
        // otherwise to the model's general text properties.
        if (richText == null) {
            categoryElement = model.getTextProperties().runProperties();
        } else {
            categoryElement =
                ((Paragraph) richText.body.getParagraphs().get(0)).getProperties().getRunProperties();
        }

        ChartUtil.applyTextProperties(title.getShape().textProperties, categoryElement);
        // The title gets a position-only layout, since width and height are passed as NaN.
        model.layout =
            createManualLayout(title.x, title.y,
                               Double.NaN, Double.NaN,
                               title.getShape());
        return model;
    }

    /**
     * Turns absolute lengths into fractions of the source frame's page size; for example x = 2.0
     * on a page 8.0 wide gives 0.25.
     */
    public final ManualLayout createManualLayout(double x, double y, double w,
                                                 double h,
                                                 ShapeData wrapper) {
        ManualLayout layout = new ManualLayout();
        // Attribute 1 set to true keeps the position unset and attribute 2 set to true keeps the
        // size unset; a missing value counts as false.
        Object skipPosition = wrapper.getAttributes().values.get(1);
        if (skipPosition == null || !(Boolean) skipPosition) {
            // NaN inputs and an invalid page dimension leave that coordinate unset instead of
            // dividing.
            if (!Double.isNaN(x) &&
                !MathUtil.isInvalid(sourceFrame.getPageWidth())) {
                layout.x = x / sourceFrame.getPageWidth();
            }

            if (!Double.isNaN(y) &&
                !MathUtil.isInvalid(sourceFrame.getPageHeight())) {
                layout.y = y / sourceFrame.getPageHeight();
            }
        }

        Object skipSize = wrapper.getAttributes().values.get(2);
        if (skipSize == null || !(Boolean) skipSize) {
            if (!Double.isNaN(w) &&
                !MathUtil.isInvalid(sourceFrame.getPageWidth())) {
                layout.width = w / sourceFrame.getPageWidth();
            }

            if (!Double.isNaN(h) &&
                !MathUtil.isInvalid(sourceFrame.getPageHeight())) {
                layout.height = h / sourceFrame.getPageHeight();
            }
        }

        // When nothing was set, null is returned so the caller's node keeps automatic layout
        // rather than an empty manual one.
        if (Double.isNaN(layout.x) &&
            Double.isNaN(layout.y) &&
            !layout.hasWidth() &&
            !layout.hasHeight()) {
            return null;
        }

        // Both modes are set to 0 on every layout that is returned.
        layout.xMode = 0;
        layout.yMode = 0;
        return layout;
    }

    /**
     * Copies an axis model onto an axis node; a null node is ignored and a null model marks the
     * node deleted and stops.
     */
    public final void applyAxisSettings(AxisModel axisModel, AxisNode axis) {
        if (axis != null) {
            if (axisModel == null) {
                axis.setDeleted(true);
                return;
            }
            axis.title = createChartModel(axisModel.title, axis);
            AxisFormatter.reset(axis);
            ChartUtil.applyShapeFormat(axisModel.getShape(), axis.getFormat(), false);
            ChartUtil.applyTextProperties(axisModel.getShape().textProperties,
                                          axis.getTextProperties().runProperties());
            PropertyReader properties = axisModel.getProperties();
            // The node is deleted when axis property 65 is false, and tick labels use 3 when
            // property 11 is false and 2 when it is true.
            axis.setDeleted(!(Boolean) properties.getProperty(65));
            int tickLabelPosition;
            if (!(Boolean) axisModel.getProperties().getProperty(11)) {
                tickLabelPosition = 3;
            } else {
                tickLabelPosition = 2;
            }
            axis.properties.set(24, tickLabelPosition);
            // A NaN major interval leaves the major unit automatic; otherwise the read value is
            // fixed.
            if (!Double.isNaN(((Double) properties.getProperty(26)).doubleValue())) {
                AxisUnit majorUnit = axis.getMajorUnit();
                majorUnit.value = (Double) properties.getProperty(26);
                majorUnit.auto = false;
                majorUnit.locked = false;
            } else {
                AxisUnit majorUnit = axis.getMajorUnit();
                majorUnit.auto = true;
                majorUnit.locked = false;
            }
            // The minor unit is the major unit's current value divided by property 27; for example
            // 10 divided by 5 gives 2. A NaN or non-positive result throws, and date axes are left
            // alone.
            if (((Integer) properties.getProperty(27)).intValue() > 0 && !axis.isDateAxis()) {
                double minorValue =
                    axis.getMajorUnit().value / ((Integer) properties.getProperty(27)).intValue();
                if (minorValue <= 0.0 || Double.isNaN(minorValue)) {
                    throw new IllegalArgumentException("Expected a positive value.\r\nParameter name: value");
                }
                AxisUnit minorUnit = axis.getMinorUnit();
                minorUnit.value = minorValue;
                minorUnit.auto = false;
                minorUnit.locked = false;
            }
            boolean majorInner = (Boolean) properties.getProperty(58);
            boolean majorOuter = (Boolean) properties.getProperty(59);
            // Tick marks: neither inner nor outer gives 3, both give 0, inner only 1 and outer
            // only 2; minor marks use the same rule.
            int majorTickMark = !majorInner && !majorOuter ? 3 : majorInner && majorOuter ? 0 : majorInner ? 1 : 2;
            axis.properties.set(16, majorTickMark);
            boolean minorInner = (Boolean) properties.getProperty(60);
            boolean minorOuter = (Boolean) properties.getProperty(61);
            int minorTickMark = !minorInner && !minorOuter ? 3 : minorInner && minorOuter ? 0 : minorInner ? 1 : 2;
            axis.properties.set(17, minorTickMark);
            // Orientation is 1 unless property 43 is true, which gives 0; maximum and minimum
            // bounds are only set when properties 37 and 35 are not NaN.
            axis.getScaling().orientation = !(Boolean) properties.getProperty(43) ? 1 : 0;
            if (!Double.isNaN(((Double) properties.getProperty(37)).doubleValue())) {
                AxisScaling scaling = axis.getScaling();
                AxisBound bound = new AxisBound(((Double) properties.getProperty(37)).doubleValue());
                scaling.maximum = bound;
            }
            if (!Double.isNaN(((Double) properties.getProperty(35)).doubleValue())) {
                AxisScaling scaling = axis.getScaling();
                AxisBound bound = new AxisBound(((Double) properties.getProperty(35)).doubleValue());
                scaling.minimum = bound;
            }
            // The crossing value picks the mode: the largest double gives 1, its negative gives 2,
            // an invalid value gives 0, and any other value gives 3 with the value stored in
            // property 6.
            if (MathUtil.approxEquals((Double) properties.getProperty(4), Double.MAX_VALUE, 1e-10)) {
                axis.setCrosses(1);
            } else if (MathUtil.approxEquals((Double) properties.getProperty(4), -1.7976931348623157E308, 1e-10)) {
                axis.setCrosses(2);
            } else if (MathUtil.isInvalid((Double) properties.getProperty(4))) {
                axis.setCrosses(0);
            } else {
                axis.setCrosses(3);
                Double crossesAt = (Double) properties.getProperty(4);
                axis.properties.set(6, crossesAt);
            }
            // Gridlines are built only when a named style is found in the store; otherwise null is
            // written, which clears gridlines the template set.
            boolean hasMajorGrid = StringUtil.hasText(axisModel.majorGridStyle);
            ShapeStore styles = (ShapeStore) axisModel.styles;
            Gridlines minorGridlines = null;
            ShapeData majorStyle;
            if (hasMajorGrid) {
                majorStyle = (ShapeData) styles.findStyle(axisModel.majorGridStyle, "chart");
            } else {
                majorStyle = null;
            }
            Gridlines majorGridlines;
            if (majorStyle == null) {
                majorGridlines = null;
            } else {
                majorGridlines = new Gridlines();
                ChartUtil.applyShapeFormat(majorStyle, majorGridlines.format, false);
            }
            axis.properties.set(18, majorGridlines);
            ShapeData minorStyle;
            if (StringUtil.hasText(axisModel.minorGridStyle)) {
                minorStyle = (ShapeData) styles.findStyle(axisModel.minorGridStyle, "chart");
            } else {
                minorStyle = null;
            }
            if (minorStyle != null) {
                minorGridlines = new Gridlines();
                ChartUtil.applyShapeFormat(minorStyle, minorGridlines.format, false);
            }
            axis.properties.set(19, minorGridlines);
            // A null format code leaves the axis number format as the template had it.
            String formatCode = axisModel.getFormatCode();
            if (formatCode != null) {
                // A holder is created on first use and tied to the axis and its chart, so owner is
                // the axis itself.
                if (axis.numberFormatHolder == null) {
                    ChartElement chart = axis.chart;
                    NumberFormatHolder newHolder = new NumberFormatHolder(8, false);
                    newHolder.owner = axis;
                    newHolder.chart = chart;
                    axis.numberFormatHolder = newHolder;
                }
                NumberFormatHolder holder = axis.numberFormatHolder;
                AxisNode owner = (AxisNode) holder.owner;
                // A missing or source-linked format is replaced by an unlinked "General" format
                // before the model's code is applied.
                if (owner.getNumberFormat() == null || owner.getNumberFormat().sourceLinked) {
                    if (owner.getNumberFormat() == null) {
                        NumberFormatNode numberFormat = new NumberFormatNode();
                        ((AxisNode) holder.owner).properties.set(21, numberFormat);
                    }
                    owner.getNumberFormat().sourceLinked = false;
                    owner.getNumberFormat().setFormatCode("General");
                }
                // A code with text is applied and ends the method; an empty code leaves "General"
                // and refreshes the owning chart when there is one.
                if (StringUtil.hasText(formatCode)) {
                    owner.getNumberFormat().setFormatCode(formatCode);
                    return;
                }
                owner.getNumberFormat().setFormatCode("General");
                ChartElement chart = (ChartElement) holder.chart;
                if (chart != null) {
                    chart.refresh();
                }
            }
        }
    }

    /**
     * Resolves one cell such as "$C$12"; the row digits are made zero-based (12 gives 11) and the
     * result is packed so callers read the row from the high 32 bits and the column from the low
     * 32 bits.
     */
    public static long parseCellAddress(String address) {
        MatchState match =
            sCellReferencePattern.match(address);
        int column = SheetLookup
                          .indexOf((String) match.groups()
                                                                 .get(4)
                                                                 .value);
        int row = NumberUtil
                             .parseInt((String) match.groups()
                                                           .get(5)
                                                           .value) -
                     1;
        return TextAppender.pack(column, row);
    }

    /**
     * Reads text for each cell of a "first:last" range, or of a single cell when there is no
     * colon.
     */
    public static String[] readCategoryLabels(CellGrid grid,
                                              String address) {
        String[] parts =
            StringUtil.split(':',
                                                          address);
        long firstCellAddress =
            parseCellAddress(parts[0]);
        long lastCellAddress = (long) parts.length == 1L ?
                               firstCellAddress :
                               parseCellAddress(parts[1]);
        // The packed values are unpacked as column from the low half and row from the high half
        // for both range ends.
        CellRange range = CellRange.of((int) firstCellAddress,
                                       (int) (firstCellAddress >> 32),
                                       (int) lastCellAddress,
                                       (int) (lastCellAddress >> 32));
        String[] result = new String[range.size + 1];
        long currentAddress = range.firstIndex();

        // The walk starts at the range's first cell and moves down one row per step in that
        // column.
        for (int i = 0; i < result.length; ++i) {
            int row = (int) (currentAddress >> 32);
            int col = (int) currentAddress;
            CellEntry entry = grid.row(row + i).cell(col);
            // Cells holding a shared string return its unescaped text; other cells return their
            // stored text.
            result[i] =
                entry.value.sharedString() != null ?
                StringUtil
                        .unescape(entry.value.sharedString()
                                                                           .text(),
                                               StringUtil.ESCAPE_TABLE) :
                entry.text;
        }

        return result;
    }

    /**
     * Parses each cell text of an address range as a double; for cells "1", "x", "3" this gives 1,
     * 0, 3 when zerosIfEmpty is true and null when it is false.
     */
    public static double[] parseDoubleValues(CellGrid grid,
                                             String address,
                                             boolean zerosIfEmpty) {
        String[] values = readCategoryLabels(grid, address);
        double[] result = new double[values.length];

        for (int i = 0; i < result.length; ++i) {
            result[i] = NumberUtil.parseDouble(values[i]);
            if (Double.isNaN(result[i]) && zerosIfEmpty) {
                result[i] = 0.0D;
            }

            // One unparsable cell with zerosIfEmpty false makes the whole result null, which
            // importChart uses to fall back to generated X values.
            if (Double.isNaN(result[i])) {
                result = null;
                break;
            }
        }

        return result;
    }

    /**
     * Builds a ChartTemplate by mapping the chart type and plot properties to a template index,
     * loading the matching definition from the bundled chart-type XML resource, then adjusting the
     * first chart's style.
     */
    public static ChartTemplate createChartTemplate(int chartType,
                                                    PropertyBag vals) {
        ChartTemplate mainChartModel = new ChartTemplate(false);
        // Index 14 is the default: type 5 and a non-stacked type 1 without property 64 keep it.
        // For example type 1 with 64 false, stacked and property 10 true gives 17, which maps to
        // "col3DChart".
        int templateIndex = 14;
        switch (chartType) {
            case 0:
                templateIndex = vals.isStacked() ? 3 : 0;
                break;
            case 1:
                if ((Boolean) vals
                                                    .getProperty(64)) {
                    templateIndex =
                        vals.isStacked() ? 9 : 6;
                } else if (vals.isStacked()) {
                    if (((Boolean) vals.getProperty(10))
                                                              .booleanValue()) {
                        templateIndex = 17;
                    } else {
                        templateIndex = 20;
                    }
                }
                break;
            case 2:
                templateIndex = 12;
                break;
            case 3:
                templateIndex = vals.isStacked() ? 27 : 26;
                break;
            case 4:
            case 7:
                templateIndex = 30;
                break;
            case 5:
                break;
            case 6:
                templateIndex = vals.isStacked() ? 25 : 22;
                break;
            case 8:
                templateIndex = 21;
                break;
            case 9:
                templateIndex = 31;
                break;
            case 10:
                templateIndex = 32;
                break;
            case 11:
                templateIndex = vals.isStacked() ? 34 : 33;
                break;
            default:
                // A chart type outside 0 to 11 throws before any resource is opened.
                throw new IllegalArgumentException(
                    "Unexpected chart type.");
        }

        ResourceTable table = Resources.DEFAULT;
        DecodeBuffer buffer =
            StringUtil.openResource("Aspose.Words.Resources.ChartTypes.xml",
                                                                 ChartTypeResource.class);

        try {
            // The resource is read from its start by a dedicated chart reader.
            buffer.seek(0L);
            XmlChartReader chartReader =
                new XmlChartReader(buffer, new XmlOptions());
            XmlPackage xmlPackage = new XmlPackage("document.xml", "test");
            DecodeBuffer documentData = new DecodeBuffer(0);
            xmlPackage.data = documentData;
            StringUtil.write("<document />", documentData);
            xmlPackage.data.seek(0L);
            XmlParser xmlParser = XmlParserFactory.create(xmlPackage);
            xmlParser.readerStack.push(xmlParser.reader);
            xmlParser.reader = chartReader;
            String chartName;
            // Several template indices share one element name; an index not listed would give the
            // empty name and match no element.
            switch (templateIndex) {
                case 0:
                case 1:
                case 2:
                    chartName = "areaChart";
                    break;
                case 3:
                case 4:
                case 5:
                    chartName = "area3DChart";
                    break;
                case 6:
                case 7:
                case 8:
                    chartName = "barChart";
                    break;
                case 9:
                case 10:
                case 11:
                    chartName = "bar3DChart";
                    break;
                case 12:
                case 13:
                    chartName = "bubbleChart";
                    break;
                case 14:
                case 15:
                case 16:
                    chartName = "colChart";
                    break;
                case 17:
                    chartName = "col3DChart";
                    break;
                case 18:
                case 19:
                case 20:
                    chartName = "col3DClusteredChart";
                    break;
                case 21:
                    chartName = "doughnutChart";
                    break;
                case 22:
                case 23:
                case 24:
                    chartName = "lineChart";
                    break;
                case 25:
                    chartName = "line3DChart";
                    break;
                case 26:
                    chartName = "pieChart";
                    break;
                case 27:
                    chartName = "pie3DChart";
                    break;
                case 28:
                case 29:
                    chartName = "ofPieChart";
                    break;
                case 30:
                    chartName = "radarChart";
                    break;
                case 31:
                    chartName = "scatterChart";
                    break;
                case 32:
                    chartName = "stockChart";
                    break;
                case 33:
                    chartName = "surfaceChart";
                    break;
                case 34:
                    chartName = "surface3DChart";
                    break;
                default:
                    chartName = "";
                    break;
            }

            // Only the top-level element whose local name equals chartName is read, child by
            // child, into the template; all other chart types in the resource are skipped.
            while (xmlParser.reader.moveToElement(0,
                                                                          "chartTypes")) {
                if (StringUtil.areEqual(
                    ((XmlToken) xmlParser.reader.token)
                            .localName(), chartName)) {
                    while (xmlParser.reader.moveToElement(0,
                                                                                  chartName)) {
                        ChartTypeHandler.read(xmlParser,
                                                      mainChartModel);
                    }
                } else {
                    xmlParser.reader.skip();
                }
            }
        } finally {
            // The resource buffer is closed even if reading throws.
            buffer.close();
        }

        ChartElement element =
            mainChartModel.context.plotArea.firstChart();
        ChartStyle style = element.style();
        // When property 51 or 41 is set and the type is neither 4 nor 7, style 17 becomes 100 and
        // style 12 becomes 2 for 51 and 1 otherwise.
        if ((Boolean) vals.getProperty(51) ||
            (Boolean) vals.getProperty(41)) {
            if (chartType != 7 && chartType != 4) {
                style.set(17, 100);
                style.set(12,
                             (Boolean) vals.getProperty(51) ?
                             2 :
                             1);
            }
        }

        // Types 4 and 7 share the radar template and are told apart only by style 32, set to 0 and
        // 2.
        if (chartType == 4) {
            style.set(32, 0);
        }

        if (chartType == 7) {
            style.set(32, 2);
        }

        // When property 10 is false, a value stored under style key 2 is moved to the plot area's
        // axes and removed from the chart style.
        if (!(Boolean) vals.getProperty(10)) {
            if (element.style().values.keys.containsKey(2)) {
                int v = (Integer) style.get(2);
                mainChartModel.context.plotArea.axes
                        .setStyleValue(v);
                style.set(2, null);
            }
        }

        return mainChartModel;
    }

    /**
     * Writes label formatting from two shapes and a text source into a property writer, used both
     * for series label defaults and for single-point labels.
     */
    public static void applySeriesFormatting(ShapeData sourceSeries,
                                             ShapeData outerSeries,
                                             TextSource textItem,
                                             PropertyWriter series,
                                             int valueSource) {
        if (outerSeries != null) {
            CategoryData textProperties = outerSeries.textProperties;
            // Text properties with at least one entry become a format stored under key 17, with
            // paragraph defaults marked applied.
            if (textProperties != null && textProperties.getCount() != 0) {
                FormatData format = new FormatData();
                ChartUtil.applyTextProperties(textProperties, format.runProperties());
                format.paragraphProperties().defaults().applied = true;
                series.put(17, format);
            }
        }

        if (sourceSeries != null) {
            PropertyReader properties =
                new PropertyBag(sourceSeries.getAttributes());
            // Source property 6 chooses label flags: 1 sets key 10, 2 sets key 12, 3 sets both,
            // and any other value clears both.
            int propertyValue = (Integer) properties.getProperty(6);
            int labelPosition;
            switch (propertyValue) {
                case 1:
                    series.put(10, Boolean.TRUE);
                    break;
                case 2:
                    series.put(12, Boolean.TRUE);
                    break;
                case 3:
                    series.put(12, Boolean.TRUE);
                    series.put(10, Boolean.TRUE);
                    break;
                default:
                    series.put(12, Boolean.FALSE);
                    series.put(10, Boolean.FALSE);
            }

            Boolean flag =
                (Boolean) properties.getProperty(8);
            series.put(8, flag);
            flag = (Boolean) properties.getProperty(7);
            series.put(9, flag);
            if (StringUtil
                        .hasText((String) properties.getProperty(9))) {
                series.put(6, (String) properties.getProperty(9));
            }

            // Source property 30 maps to a label position, with 0 for any value not listed.
            propertyValue = (Integer) properties.getProperty(30);
            switch (propertyValue) {
                case 0:
                default:
                    labelPosition = 0;
                    break;
                case 1:
                    labelPosition = 2;
                    break;
                case 2:
                    labelPosition = 3;
                    break;
                case 3:
                    labelPosition = 9;
                    break;
                case 4:
                case 5:
                case 10:
                    labelPosition = 8;
                    break;
                case 6:
                case 7:
                case 8:
                    labelPosition = 1;
                    break;
                case 9:
                    labelPosition = 6;
                    break;
                case 11:
                    labelPosition = 5;
                    break;
                case 12:
                    labelPosition = 7;
                    break;
                case 13:
                    labelPosition = 4;
            }

            // The position is then limited by chart type; for example source value 1 gives
            // position 2, which stays 2 for chart type 7 but becomes 0 for chart type 0, whose
            // allowed set is 1, 3, 6, 8 and 9.
            switch (valueSource) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 15:
                    if (labelPosition != 1 && labelPosition != 3 && labelPosition != 6 &&
                        labelPosition != 8 && labelPosition != 9) {
                        labelPosition = 0;
                    }
                    break;
                case 5:
                case 13:
                case 14:
                default:
                    labelPosition = 0;
                    break;
                case 7:
                case 8:
                case 9:
                case 12:
                    if (labelPosition != 2 && labelPosition != 3 && labelPosition != 5 &&
                        labelPosition != 7) {
                        labelPosition = 0;
                    }
                    break;
                case 10:
                case 11:
                    if (labelPosition != 3 && labelPosition != 4 && labelPosition != 5 &&
                        labelPosition != 7) {
                        labelPosition = 0;
                    }
            }

            series.put(2, labelPosition);
        }

        // A text source with a format code stores an unlinked number format under key 5; a null
        // source or code leaves key 5 alone.
        if (textItem != null) {
            String text = textItem.getFormatCode();
            if (text != null) {
                NumberFormatNode textNode = new NumberFormatNode();
                textNode.setFormatCode(text);
                textNode.sourceLinked = false;
                series.put(5, textNode);
            }
        }

    }

    /**
     * Copies a data point model's formatting onto a point context; a point whose shape is null is
     * left unchanged.
     */
    public static void applyDataPointFormatting(DataPointModel dataPoint,
                                                PointContext pointContext) {
        if (dataPoint.getShape() != null) {
            ChartUtil.applyShapeFormat(dataPoint.getShape(), pointContext.getFormat(),
                                        false);
            // A positive property 40 is stored on the point when its chart supports it; otherwise
            // the chart is refreshed and the value is not stored.
            if ((Integer) dataPoint.getProperties().getProperty(40) > 0) {
                Integer pointValue = (Integer) dataPoint.getProperties()
                                                                  .getProperty(40);
                if (pointContext.chart.isPointValueSupported()) {
                    pointContext.properties.set(1, pointValue);
                } else {
                    pointContext.chart.refresh();
                }
            }

            PointStyle marker = pointContext.marker();
            // Property 54 equal to 2 turns markers on for the whole chart and maps property 53 to
            // a symbol, with 5 for values outside 1 to 15.
            if ((Integer) dataPoint.getProperties().getProperty(54) ==
                2) {
                pointContext.chart.style().set(24, Boolean.TRUE);
                int symbol;
                switch ((Integer) dataPoint.getProperties()
                                                         .getProperty(53)) {
                    case 1:
                        symbol = 8;
                        break;
                    case 2:
                        symbol = 3;
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 13:
                    case 15:
                        symbol = 0;
                        break;
                    case 9:
                        symbol = 1;
                        break;
                    case 10:
                        symbol = 9;
                        break;
                    case 11:
                        symbol = 11;
                        break;
                    case 12:
                        symbol = 7;
                        break;
                    case 14:
                        symbol = 2;
                        break;
                    default:
                        symbol = 5;
                }

                marker.properties.set(0, symbol);
                // The marker size is truncated toward zero, so 5.9 becomes 5, and anything outside
                // 2 to 72 throws.
                int markerSize = (int) ((Double) dataPoint.getProperties()
                                                              .getProperty(55)).doubleValue();
                if (markerSize < 2 || markerSize > 72) {
                    throw new IllegalArgumentException(
                        "Marker size has to be in range from 2 to 72.");
                }

                marker.properties.set(1, markerSize);
                marker.properties.set(2, new FillData());
                // The marker takes the point's shape formatting over a fresh fill and then has its
                // outline line style set to 1.
                ChartUtil.applyShapeFormat(dataPoint.getShape(), marker.getFormat(), false);
                marker.getFormat().getOutline().setLineStyle(1);
            }

            // Property 54 equal to 0 turns markers off for the chart and sets this point's symbol
            // to 5.
            if ((Integer) dataPoint.getProperties().getProperty(54) ==
                0) {
                pointContext.chart.style().set(24, Boolean.FALSE);
                marker.properties.set(0, 5);
            }

            // For chart type 6, a point whose outline fill kind is 3 and whose marker symbol is 5
            // gets a new outline filled like the point itself.
            if (pointContext.chart
                                       .getChartType() == 6 &&
                pointContext.getFormat().getOutline().getFill().getKind() == 3 &&
                pointContext.marker().getSymbol() == 5) {
                pointContext.getFormat().outline = new LineFormat();
                pointContext.getFormat()
                                     .getOutline()
                                     .setFill(pointContext.getFormat()
                                                                       .getFill());
            }
        }
    }
}
