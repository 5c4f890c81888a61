// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// document that a binary Word writer writes: its drawing's OfficeArt context and the shapes under its body's
// root node by id (so that a text box's chain can be followed to shapes not written yet).
package app.layout;

import java.util.HashMap;

public class DocContent {
    public final EscherContext escherContext = new EscherContext();
    public final HashMap<Integer, ShapeNode> shapes = new HashMap<>();

    public DocContent(ModelNode body) {
        for (ModelNode node = body; node != null; node = node.getNextNode()) {
            if (node instanceof ShapeNode) {
                shapes.put(((ShapeNode) node).getLayoutId(), (ShapeNode) node);
            }
        }
    }
}
