// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// size in points, with the least and most width that a table's column takes.
package app.layout;

public class Size {
    public double width;
    public double height;
    public double minWidth;
    public double maxWidth;

    public Size() {
    }

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }
}
