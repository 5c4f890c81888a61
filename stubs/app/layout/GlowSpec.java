// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text glow: its colour (ARGB; transparent is none) and radius (thousandths of a point).
package app.layout;

public class GlowSpec {
    public int color;
    public float radius;
}
