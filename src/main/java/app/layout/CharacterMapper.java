/*
 * Assigns each font name met in run properties a color and applies per-slot styling rules to a
 * copy of those properties. mapFontNames reads up to five font slots, numbered 0 to 4 in the same
 * order as the rules in styleMaps. For each slot it looks the font name up in the shared fontNames
 * map and sets the color and a mode-specific pair of properties. Because fontNames persists across
 * calls, a font keeps the palette color it was first given.
 */
package app.layout;

import app.common.ColorValue;
import app.common.CommonUtil;
import app.common.FontContext;
import java.util.HashMap;

public final class CharacterMapper {
    /**
     * Cast to FontContext by checkTarget, so it must hold a FontContext before that method is
     * called.
     */
    public Object owner;

    public float fontSize;

    public int flags;

    public Object cachedValue;

    public Object altValue;

    public void checkTarget(final String name) {
        ((FontContext) owner).getSettings().getClass();
    }

    /**
     * HashMap from font name to ColorValue; entries are added as new names are met, and its size
     * picks the next palette color.
     */
    public Object fontNames;

    /**
     * FontColorRule array indexed by font slot; mapFontNames reads indexes 0 to 4, so it needs at
     * least five entries.
     */
    public Object styleMaps;

    /**
     * Returns the argument itself when no slot produces a change, otherwise a deep clone carrying
     * the new color and mode properties.
     */
    public RunProperties mapFontNames(final RunProperties properties) {
        if (!properties.hasAttributes()) {
            return properties;
        }
        // Copy-on-write: mapped stays the caller's object until the first change, so the input is
        // never modified.
        RunProperties mapped = properties;
        for (int m = 0; m <= 4; ++m) {
            final FontColorRule styles = ((FontColorRule[]) styleMaps)[m];
            final int type = styles.mode;
            // Mode 0 switches the rule for this slot off.
            if (type == 0) {
                continue;
            }
            String fontName = null;
            switch (m) {
            case 0:
                if (properties.hasPrimaryFont()) {
                    fontName = (String) properties.getPrimaryFont().value;
                }
                break;
            case 1:
                if (properties.hasAsianFont()) {
                    fontName = (String) properties.getAsianFont().value;
                }
                break;
            case 2:
                if (properties.hasWesternFont()) {
                    fontName = (String) properties.getWesternFont().value;
                }
                break;
            case 3:
                if (properties.hasComplexFont()) {
                    fontName = (String) properties.getComplexFont().value;
                }
                break;
            case 4:
                if (properties.hasBidiFont()) {
                    fontName = (String) properties.getBidiFont().value;
                }
                break;
            }
            if (fontName == null) {
                continue;
            }
            HashMap names = (HashMap) fontNames;
            ColorValue color = (ColorValue) CommonUtil.getOrNull(names, fontName);
            // A name that is new, or stored with the empty color, takes the next palette entry by
            // current map size; with 3 names already stored and 8 palette colors it gets
            // colors[3].
            if (!names.containsKey(fontName) || ColorValue.areEqual(color, ColorValue.empty)) {
                color = ColorPalette.colors[names.size() % ColorPalette.colors.length];
                names.put(fontName, color);
            }
            if (color == null) {
                continue;
            }
            // A rule color that does not parse skips the slot; an empty rule color keeps the
            // palette color, any other overrides it.
            final ColorValue userSet = ColorPalette.parse(styles.color);
            if (userSet == null) {
                continue;
            }
            color = (ColorValue.areEqual(userSet, ColorValue.empty) ? color : userSet);
            // Clones at most once, even when several slots change.
            if (mapped == properties) {
                mapped = (RunProperties) properties.deepClone();
            }
            mapped.setColor(color);
            final ToggleValue on = ToggleValue.on;
            final ToggleValue off = ToggleValue.off;
            // Modes 2 to 7 each set one pair of properties; mode 1 and other values set only the
            // color.
            switch (type) {
            case 2:
                mapped.set(60, off);
                mapped.set(250, off);
                break;
            case 3:
                mapped.set(70, off);
                mapped.set(260, off);
                break;
            case 4:
                mapped.set(140, 1);
                mapped.set(450, color);
                break;
            case 5:
                mapped.set(140, 3);
                mapped.set(450, color);
                break;
            case 6:
                mapped.set(300, on);
                mapped.set(80, off);
                break;
            case 7:
                mapped.set(80, on);
                mapped.set(300, off);
                break;
            }
        }
        return mapped;
    }

    // PdfTextWriter's text resources: the current app.codec.TextResources

    public Object current;
}
