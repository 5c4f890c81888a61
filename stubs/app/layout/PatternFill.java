// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// a pattern fill: the colour on the second colour.
package app.layout;

public class PatternFill extends FillFormat {
    @Override
    public int getKind() {
        return 1;
    }
}
