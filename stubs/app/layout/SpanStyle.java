// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// format of a span: its font, scale in percent of the font's measured widths (fontSize), letter
// spacing and lengths in thousandths of a point, border, ruler and text effects; options bit 0x800 snaps
// spacing to whole pixels, 0x1000 adds the document grid's spacing.
package app.layout;

import app.codec.FontInfo;
import app.codec.FontMetrics;
import java.util.HashMap;

public class SpanStyle implements Cloneable {
    private final FontInfo font;
    private FontMetrics metrics;
    public float fontHeight;
    public int fontSize = 100;
    public int letterSpacing;
    public int options;
    public int baselineShift;
    /** 0 on the baseline, 1 lowered (subscript), 2 raised (superscript). */
    public int verticalPosition;
    public int marginLeft;
    public int marginRight;
    public boolean ruler;
    public OverrideValue override = new OverrideValue();
    public Border border = new Border();
    public TextEffectSpec effects = new TextEffectSpec();
    public Context context = new Context();
    public Units units = new Units();

    public SpanStyle(FontInfo font) {
        this.font = font;
        fontHeight = font.getSize();
    }

    public FontInfo getFont() {
        return font;
    }

    public FontMetrics getFontMetrics() {
        if (metrics == null) {
            metrics = new FontMetrics(font);
        }
        return metrics;
    }

    public Border getBorder() {
        return border;
    }

    public TextEffectSpec getTextEffectSpec() {
        return effects;
    }

    public Units getUnits() {
        return units;
    }

    public boolean hasRuler() {
        return ruler;
    }

    public SpanStyle copy() {
        try {
            return (SpanStyle) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The border around a span. */
    public static final class Border {
        public int width;

        public int getWidth() {
            return width;
        }
    }

    /** What the styles of a document share: the text effects made for them. */
    public static final class Context {
        public final HashMap<TextEffectKey, TextEffect> effectCache = new HashMap<>();
    }
}
