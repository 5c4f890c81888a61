// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// end of a field (node type 24): whether the field has a separator (type 23) before its result.
package app.layout;

public class FieldEnd extends Node2 {
    public boolean hasSeparator;

    @Override
    public int getNodeType() {
        return 24;
    }
}
