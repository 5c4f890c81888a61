// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// a gradient fill from the colour to the second colour.
package app.layout;

public class GradientFill extends FillFormat {
    @Override
    public int getKind() {
        return 4;
    }
}
