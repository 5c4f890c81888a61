// The path library's figure (see PostScriptOutput): its segments (LineRun line runs, CubicCurve cubic
// curves) and whether it is closed.
package app.codec;

import java.util.ArrayList;
import java.util.List;

public final class Figure {

    public final List<Object> segments = new ArrayList<>();

    public boolean closed;
}
