// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// marker: 0 its symbol (0 auto, 1 circle, 2 dash, 3 diamond, 4 dot, 5 none, 6 picture, 7 plus, 8 square,
// 9 star, 10 triangle, 11 x), 1 size, 2 shape format.
package app.layout;

public class PointStyle extends ChartNode {
    public PointStyle() {
        super(2);
    }

    public int getSymbol() {
        Object symbol = properties.get(0);
        return symbol != null ? (Integer) symbol : 0;
    }
}
