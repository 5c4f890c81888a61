// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads
// one element of a chart template (ChartTypes.xml) into the chart: a chart (its type, whether its points
// vary in colour, its style values as number=value) or an axis (its id and type) of the plot area.
package app.layout;

public class ChartTypeHandler {
    public static void read(XmlParser parser, ChartTemplate template) {
        XmlChartReader reader = parser.reader;
        PlotArea plotArea = template.context.plotArea;
        String element = reader.token.localName();
        int type = 0;
        int id = 0;
        boolean grouped = false;
        String style = "";
        while (reader.moveToNextAttribute(true)) {
            switch (reader.token.localName()) {
                case "type":
                    type = reader.readInt();
                    break;
                case "id":
                    id = reader.readInt();
                    break;
                case "grouped":
                    grouped = Boolean.parseBoolean(reader.token.value());
                    break;
                case "style":
                    style = reader.token.value();
                    break;
                default:
                    break;
            }
        }
        if (element.equals("chart")) {
            ChartElement chart = grouped ? new GroupedChart(type) : new ChartElement(type);
            for (String pair : style.split(" ")) {
                if (!pair.isEmpty()) {
                    String[] keyValue = pair.split("=");
                    chart.style().set(Integer.parseInt(keyValue[0]), Integer.parseInt(keyValue[1]));
                }
            }
            chart.plotArea = plotArea;
            plotArea.charts.add(chart);
        } else if (element.equals("axis")) {
            AxisNode axis = new AxisNode(id, type);
            axis.plotArea = plotArea;
            axis.chart = plotArea.firstChart();
            plotArea.axes.put(false, axis, id);
        }
        reader.skip();
    }
}
