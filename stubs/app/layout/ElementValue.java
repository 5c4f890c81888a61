// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// value of a WordprocessingML element: nil, or set here, or inherited from a style.
package app.layout;

public class ElementValue {
    public boolean nil;
    public boolean inherited;

    public boolean isInherited() {
        return inherited;
    }
}
