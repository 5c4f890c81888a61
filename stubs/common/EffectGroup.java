// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// effects' part of a drawing: the drawing that it is the first child of, and what draws the effects.
package common;

import app.layout.Renderer;

public class EffectGroup {
    public final Renderer context;
    public CompositeDrawing parent;
    public EffectRenderer renderer;

    private EffectGroup(Renderer context) {
        this.context = context;
    }

    public static EffectGroup create(Renderer context) {
        return new EffectGroup(context);
    }
}
