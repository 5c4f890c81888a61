// Part of the document engine that app/layout comes from (library of unknown origin, not served): the end
// of a field of a binary Word document: its type and the flags of its end FLD (0x40 nested in another
// field, 0x80 has a separator), and the formatting of its end character.
package app.layout;

import java.util.Deque;

public class FieldEnd {
    public final RunProperties props;
    public final int type;
    public final int flags;

    public FieldEnd(Deque<Integer> openFields, RunProperties props, int type, boolean hasSeparator) {
        this.props = props;
        this.type = type;
        this.flags = (openFields.size() > 1 ? 0x40 : 0) | (hasSeparator ? 0x80 : 0);
    }
}
