// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// form field: its type (71 check box, 83 text), mode, whether it is enabled, its result, the range that
// it covers, and the document's settings (21030 the check box size, 21040 whether a check box takes its
// format from the field's own).
package app.layout;

import java.util.HashMap;

public class PdfField {
    public final HashMap<Integer, Object> settings = new HashMap<>();
    public final Range range = new Range();
    public int type;
    public int mode;
    public boolean enabled;
    public String result;

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getResult() {
        return result;
    }

    public Range getRange() {
        return range;
    }

    /** Where a field stands in the document: its start mark. */
    public static final class Range {
        public final Mark start = new Mark();
    }

    /** A field's mark, and the node (a FieldAnchor) that it is anchored to. */
    public static final class Mark {
        public Object anchor;
    }
}
