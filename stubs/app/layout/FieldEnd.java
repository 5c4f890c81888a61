// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// end of a field (node type 24): whether the field has a separator (type 23) before its result; as a
// binary Word document writes it, its type and the flags of its end FLD (0x40 nested in another field,
// 0x80 has a separator), and the formatting of its end character.
package app.layout;

import java.util.Deque;

public class FieldEnd extends ModelNode {
    public boolean hasSeparator;
    public RunProperties props;
    public int type;
    public int flags;

    public FieldEnd() {
    }

    public FieldEnd(Deque<Integer> openFields, RunProperties props, int type, boolean hasSeparator) {
        this.hasSeparator = hasSeparator;
        this.props = props;
        this.type = type;
        this.flags = (openFields.size() > 1 ? 0x40 : 0) | (hasSeparator ? 0x80 : 0);
    }

    @Override
    public int getNodeType() {
        return 24;
    }
}
