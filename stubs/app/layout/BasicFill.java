// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// a fill of another kind (picture, group) that carries a colour.
package app.layout;

public class BasicFill extends FillFormat {
    @Override
    public int getKind() {
        return 2;
    }
}
