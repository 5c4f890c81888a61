// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// chart:plot-area: its place, axes, series and the styles of its wall and stock bars.
package app.layout;

import app.model.ShapeStore;
import app.text.TextSource;
import java.util.ArrayList;

public class PlotAreaModel extends TextSource {
    public double x;
    public double y;
    public double width;
    public double height;
    public ArrayList series;
    public ArrayList<AxisModel> xAxes;
    public ArrayList<AxisModel> yAxes;
    public ArrayList<AxisModel> zAxes;
    public String backgroundStyle;
    public String upBarStyle;
    public String downBarStyle;

    public PlotAreaModel(ShapeStore styles) {
        super(styles);
    }

    public PropertyBag getChartProperties() {
        return getProperties();
    }

    public ArrayList<AxisModel> getAxes(int dimension) {
        return dimension == 0 ? xAxes : dimension == 1 ? yAxes : zAxes;
    }

    /**
     * The series' axis of the dimension: the one that it is attached to, else the first. With none, a
     * new one when orCreate is set, else null.
     */
    public AxisModel findAxis(SeriesSource series, int dimension, boolean orCreate) {
        for (AxisModel axis : getAxes(dimension)) {
            if (axis.name != null && axis.name.equals(series.attachedAxis)) {
                return axis;
            }
        }
        if (!getAxes(dimension).isEmpty()) {
            return getAxes(dimension).get(0);
        }
        if (!orCreate) {
            return null;
        }
        AxisModel axis = new AxisModel(styles);
        axis.dimension = dimension;
        return axis;
    }
}
