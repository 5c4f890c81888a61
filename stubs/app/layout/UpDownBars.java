// Part of the document engine that app/layout comes from (library of unknown origin, not served): a stock
// chart's up and down bars.
package app.layout;

public class UpDownBars {
    public boolean hasUpBars;
    public boolean hasDownBars;
    private final FillData upBars = new FillData();
    private final FillData downBars = new FillData();

    public FillData upBars() {
        return upBars;
    }

    public FillData downBars() {
        return downBars;
    }
}
