// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// picture's adjust effect (type 15): x and y, 0.5 each unless set.
package app.layout;

public class AdjustEffect extends Effect {
    public double x = 0.5;
    public double y = 0.5;

    public AdjustEffect() {
        super(15);
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
