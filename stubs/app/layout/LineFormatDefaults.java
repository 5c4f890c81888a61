// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// DrawingML line's defaults: 0.75 pt, single, flat caps, solid, round join, no ends, no fill.
package app.layout;

public class LineFormatDefaults {
    public static final PropertyBag PROPERTIES = new PropertyBag();

    static {
        PROPERTIES.set(0, 9525.0);
        PROPERTIES.set(1, 0.0);
        PROPERTIES.set(2, 0);
        PROPERTIES.set(3, 2);
        PROPERTIES.set(4, false);
        PROPERTIES.set(5, new PresetDash());
        PROPERTIES.set(6, 1);
        PROPERTIES.set(7, new TailEnd());
        PROPERTIES.set(8, new HeadEnd());
        PROPERTIES.set(9, new NoFill());
    }
}
