// Part of the document engine that app/layout comes from (library of unknown origin, not served): a 3-D
// chart's view.
package app.layout;

public class View3D {
    public Boolean rightAngleAxes;
}
