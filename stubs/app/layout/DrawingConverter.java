// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// OfficeArt drawings of a binary Word document (slot 0 the main text's, 1 the headers'), each with the
// shapes registered in it by id.
package app.layout;

import java.util.LinkedHashMap;

public class DrawingConverter {
    private final Drawing[] drawings = {new Drawing(), new Drawing()};

    public Drawing forSubdocument(int slot) {
        return drawings[slot];
    }

    public static class Drawing {
        public final LinkedHashMap<Integer, ShapeNode> shapes = new LinkedHashMap<>();
        public final LinkedHashMap<Integer, ShapeNode> anchored = new LinkedHashMap<>();

        /** Registers the shape; an anchored one (floating, or in a SHAPE field) also among the anchored. */
        public void register(boolean isAnchored, ShapeNode shape, int id) {
            shapes.put(id, shape);
            if (isAnchored) {
                anchored.put(id, shape);
            }
        }
    }
}
