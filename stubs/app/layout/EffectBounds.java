// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// bounds that drawn effects may take, grown by a margin.
package app.layout;

public class EffectBounds {
    public final int margin;

    public EffectBounds(int margin) {
        this.margin = margin;
    }
}
