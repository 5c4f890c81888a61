// Part of the document engine that app/layout comes from (library of unknown origin, not served): no
// fill: nothing is painted.
package app.layout;

import app.codec.Paint;

public class NoFill extends FillFormat {
    @Override
    public int getKind() {
        return 3;
    }

    @Override
    public Paint createPaint(RenderContext context) {
        return new Paint(0);
    }
}
