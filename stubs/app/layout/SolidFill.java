// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// fill of one colour, given as a DrawingML colour spec.
package app.layout;

public class SolidFill extends FillFormat {
    public ColorTransform colorSpec;

    public ColorTransform getColorSpec() {
        return colorSpec;
    }

    @Override
    public int getKind() {
        return 0;
    }

    // A fill of the given colour.
    public SolidFill() {
    }

    public SolidFill(ColorTransform colorSpec) {
        this.colorSpec = colorSpec;
    }
}
