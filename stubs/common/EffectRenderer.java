// Part of the document engine that app/layout comes from (library of unknown origin, not served): draws
// a shape's effects (a stand-in of the renderer: it holds them for the drawing).
package common;

public class EffectRenderer {
    public final EffectList effects;

    public EffectRenderer(EffectList effects) {
        this.effects = effects;
    }
}
