// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape effect in VML's terms (a shadow's look): its colours, type, offset, matrix, origin and skew.
package app.codec;

import java.util.ArrayList;

public class ShapeBase {
    public final ArrayList<ColorValue> colors = new ArrayList<>();
    public int mode;
    public final Offset offsetX = new Offset();
    public final Offset offsetY = new Offset();
    public double m11;
    public double m12;
    public double m21;
    public double m22;
    public double originX;
    public double originY;
    public double skewX;
    public double skewY;

    public static class Offset {
        public double value;

        public void setValue(double value) {
            this.value = value;
        }
    }
}
