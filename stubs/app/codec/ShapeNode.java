// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// render tree's shape: its path, and its stroke (null when it has none). Not app.layout's ShapeNode.
package app.codec;

public class ShapeNode {
    public final Path path;
    public final Stroke stroke;

    public ShapeNode(Path path, Stroke stroke) {
        this.path = path;
        this.stroke = stroke;
    }
}
