// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// an object span is placed: inline, or floating apart from the text.
package app.layout;

public class RegionStyle {
    public final Placement placement = new Placement();

    public Placement getPlacement() {
        return placement;
    }

    public static final class Placement {
        public boolean floating;

        public boolean isFloating() {
            return floating;
        }
    }
}
