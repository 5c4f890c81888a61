// Part of the document engine that app/layout comes from (library of unknown origin, not served): text
// effects made for a span style: fill, outline and effects (shadow, glow, reflection), and how far they
// reach above and below the text, as parts of the font's height (NaN until computed).
package app.layout;

import app.codec.FontMetrics;

public class TextEffect {
    public double topExtent;
    public double bottomExtent;
    public FontMetrics metrics;
    public FillEffect fill;
    public OutlineEffect outline;
    public EffectList effects;
    public Rendering.Renderer renderer;
    public EffectContext context;
    public SceneSpec scene;
    public boolean useScene;

    public static FillEffect createFill(Integer color, boolean forText) {
        return color == null ? null : new FillEffect(color);
    }

    public static OutlineEffect createOutline(Float width) {
        return width == null ? null : new OutlineEffect(width);
    }

    public static Extent createShadow(ShadowSpec shadow, FontMetrics metrics, boolean forText) {
        double down = shadow.distance * Math.sin(Math.toRadians(shadow.direction));
        return new Extent(Math.max(0, shadow.blur - down), Math.max(0, shadow.blur + down));
    }

    public static Extent createGlow(GlowSpec glow, FontMetrics metrics, boolean forText) {
        return new Extent(glow.radius, glow.radius);
    }

    public static Extent createReflection(ReflectionSpec reflection, FontMetrics metrics, boolean forText) {
        return new Extent(0, reflection.distance + metrics.getHeight() * reflection.size);
    }

    /** The furthest that an effect reaches beyond the text, plus half the outline. */
    public void computeExtents() {
        double top = 0;
        double bottom = 0;
        for (Object effect : effects.getItems()) {
            top = Math.max(top, ((Extent) effect).top);
            bottom = Math.max(bottom, ((Extent) effect).bottom);
        }
        double half = outline == null ? 0 : outline.width / 2.0;
        topExtent = (top + half) / metrics.getHeight();
        bottomExtent = (bottom + half) / metrics.getHeight();
    }

    /** How far an effect reaches above and below the text (thousandths of a point). */
    public static final class Extent {
        public final double top;
        public final double bottom;

        public Extent(double top, double bottom) {
            this.top = top;
            this.bottom = bottom;
        }
    }
}
