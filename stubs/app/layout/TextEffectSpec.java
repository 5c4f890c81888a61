// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// text effects of a span style: fill colour (ARGB), outline width, shadow, glow, reflection and a 3-D
// scene; none set is no effect.
package app.layout;

public class TextEffectSpec {
    public Integer fill;
    public Float outline;
    public ShadowSpec shadow;
    public GlowSpec glow;
    public ReflectionSpec reflection;
    public SceneSpec scene;
    public boolean useScene;

    public boolean isEnabled() {
        return fill != null || outline != null || shadow != null || glow != null || reflection != null || scene != null;
    }
}
