// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// geometry of a path-gradient fill: its figure, the fill's centre (a packed point) and the transform
// that draws it.
package app.codec;

public class PathFill extends ShapeResult {
    public final PathData.Figure figure;
    public final long center;
    public Matrix transform;

    public PathFill(PathData.Figure figure, long center) {
        this.figure = figure;
        this.center = center;
    }
}
