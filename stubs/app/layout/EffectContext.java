// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// effects are drawn with: their bounds, the renderer and its state.
package app.layout;

public class EffectContext {
    public final EffectBounds bounds;
    public final Rendering.Renderer renderer;
    public final EffectState state;

    public EffectContext(EffectBounds bounds, Rendering.Renderer renderer, EffectState state) {
        this.bounds = bounds;
        this.renderer = renderer;
        this.state = state;
    }
}
