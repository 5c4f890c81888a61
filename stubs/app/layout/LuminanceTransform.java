// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// luminance modifier: kind 9 (lumMod) multiplies the colour's HSL luminance by the value, kind 8
// (lumOff) adds the value to it.
package app.layout;

import app.codec.ArgbColor;

public class LuminanceTransform extends ColorModifier {
    private final int kind;

    public LuminanceTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public int getKind() {
        return kind;
    }

    @Override
    public ArgbColor apply(ArgbColor color) {
        double r = color.getRed() / 255.0;
        double g = color.getGreen() / 255.0;
        double b = color.getBlue() / 255.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        double l = (max + min) / 2;
        double d = max - min;
        double s = d == 0 ? 0 : d / (1 - Math.abs(2 * l - 1));
        double h = d == 0 ? 0 : max == r ? ((g - b) / d + 6) % 6 : max == g ? (b - r) / d + 2 : (r - g) / d + 4;
        l = Math.max(0, Math.min(1, kind == 9 ? l * value : l + value));
        double c = (1 - Math.abs(2 * l - 1)) * s;
        double x = c * (1 - Math.abs(h % 2 - 1));
        double m = l - c / 2;
        int sector = (int) h;
        double[] rgb = sector == 0 ? new double[] {c, x, 0} : sector == 1 ? new double[] {x, c, 0}
                : sector == 2 ? new double[] {0, c, x} : sector == 3 ? new double[] {0, x, c}
                : sector == 4 ? new double[] {x, 0, c} : new double[] {c, 0, x};
        return new ArgbColor(color.getAlpha(), (int) Math.round((rgb[0] + m) * 255),
                (int) Math.round((rgb[1] + m) * 255), (int) Math.round((rgb[2] + m) * 255));
    }
}
