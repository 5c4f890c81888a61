// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// drawing made of others, drawn in order.
package common;

import app.codec.RenderResult;
import java.util.ArrayList;

public class CompositeDrawing extends RenderResult {
    public final ArrayList<Object> children = new ArrayList<>();
}
