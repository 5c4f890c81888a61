// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// alpha modifier: the colour's opacity becomes the value.
package app.layout;

import app.codec.ArgbColor;

public class AlphaModifier extends ColorModifier {
    @Override
    public ArgbColor apply(ArgbColor color) {
        int alpha = (int) Math.round(Math.max(0, Math.min(1, value)) * 255);
        return new ArgbColor(alpha, color.getRed(), color.getGreen(), color.getBlue());
    }

    @Override
    public int getKind() {
        return 0;
    }
}
