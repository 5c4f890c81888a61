// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// outline that the renderer draws: its path (on Android's Path, fill mode 0 winding, 1 even-odd) and whether
// it shows.
package app.codec;

import android.graphics.Path;

public class OutlinePaint {
    public final Path path = new Path();
    public boolean visible = true;

    public OutlinePaint(int fillMode) {
        path.setFillType(fillMode == 1 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
    }
}
