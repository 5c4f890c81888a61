// Part of the document engine that app/layout comes from (library of unknown origin, not served): writes
// a run's border as CSS. A run border is the engine's border stroke (app.layout.StrokeStyle, which
// does not compile yet): until it does, a run carries none, and a border given in its place is refused.
package app.layout;

public class BorderConverter {
    public static void apply(Object border, StyleMap styleMap, boolean z) {
        if (border != null) {
            throw new UnsupportedOperationException("run borders need app.layout.StrokeStyle");
        }
    }
}
