// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text body's properties by slot: 0 line style, 13 horizontal alignment, 14 fill mode, 15 vertical anchor,
// 16-19 left, top, right and bottom insets in EMUs (DrawingML's defaults 91440 and 45720); and its
// autofit.
package app.layout;

import java.util.HashMap;

public class TextBodyProps {
    private final HashMap<Integer, Integer> values = new HashMap<>();
    public FitMode autoFit;

    public void setValue(int slot, int value) {
        values.put(slot, value);
    }

    private int get(int slot) {
        Integer value = values.get(slot);
        return value != null ? value : slot == 16 || slot == 18 ? 91440 : slot == 17 || slot == 19 ? 45720 : 0;
    }

    public int getStyle() {
        return get(0);
    }

    public int getAlignment() {
        return get(13);
    }

    public int getAnchor() {
        return get(15);
    }

    public double getLeftInset() {
        return get(16);
    }

    public double getTopInset() {
        return get(17);
    }

    public double getRightInset() {
        return get(18);
    }

    public double getBottomInset() {
        return get(19);
    }

    public FitMode getAutoFit() {
        return autoFit;
    }
}
