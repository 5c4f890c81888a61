// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// picture's properties: its insets and effects.
package app.layout;

public class PictureProps {
    private final Insets insets = new Insets();
    private final EffectList effects = new EffectList(false, false);

    public Insets getInsets() {
        return insets;
    }

    public EffectList getEffects() {
        return effects;
    }
}
