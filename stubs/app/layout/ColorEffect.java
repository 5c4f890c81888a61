// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// step that changes a colour; kinds as DrawingML's modifiers (0 alpha, 8 lumOff, 9 lumMod, ...).
package app.layout;

import app.codec.ArgbColor;

public abstract class ColorEffect {
    public abstract ArgbColor apply(ArgbColor color);

    public abstract ColorEffect copy();

    public abstract int getKind();
}
