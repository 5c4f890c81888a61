// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// vertical text modes; DEFAULT is horizontal text.
package app.layout;

import common.VerticalTextMode;

public class VerticalTextModes {
    public static final VerticalTextMode DEFAULT = new VerticalTextMode();
}
