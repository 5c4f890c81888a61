// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// preset dash (ST_PresetLineDashVal): 0 solid, 1 dot, 2 dash, 3 lgDash, 4 dashDot, 5 lgDashDot,
// 6 lgDashDotDot, 7 sysDash, 8 sysDot, 9 sysDashDot, 10 sysDashDotDot.
package app.layout;

import app.codec.StrokeStyle;

public class PresetDash extends DashStyle {
    private static final float[][] PATTERNS = {null, {1, 3}, {4, 3}, {8, 3}, {4, 3, 1, 3}, {8, 3, 1, 3},
            {8, 3, 1, 3, 1, 3}, {3, 1}, {1, 1}, {3, 1, 1, 1}, {3, 1, 1, 1, 1, 1}};

    public int preset;

    /** Dashes and gaps in line widths; none for solid. */
    @Override
    public void applyTo(StrokeStyle stroke) {
        float[] pattern = PATTERNS[preset];
        stroke.dashPattern = pattern != null ? pattern.clone() : null;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PresetDash && ((PresetDash) other).preset == preset;
    }

    @Override
    public int hashCode() {
        return preset;
    }
}
