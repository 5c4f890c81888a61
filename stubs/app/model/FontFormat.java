// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// font format of a run or paragraph: names by script slot, size in points, effects and colours. owner
// is the node (an AttributeSource) or the property store whose attributes go with it.
package app.model;

import app.codec.RgbColor;

public class FontFormat {
    public Object owner;
    public final String[] names = new String[5];
    public double size = 10;
    public double complexSize = 10;
    public boolean complexScript;
    public boolean bold;
    public boolean italic;
    public boolean shadowed;
    public boolean outlined;
    public boolean allCaps;
    public boolean subscript;
    public boolean hidden;
    public int strikeThrough;
    /** Raised (positive) or lowered text, in points. */
    public double position;
    /** Empty: automatic. */
    public RgbColor color = new RgbColor(0);
    public RgbColor highlightColor = new RgbColor(0);
    /** The shading's colour, or null for none. */
    public RgbColor shading;
    public app.layout.StrokeStyle border;
    /** 0 top, 1 centre, 2 baseline, 3 bottom, 4 automatic. */
    public int baselineAlignment = 4;
    public double lineSpacing = 12;

    public FontFormat(Object owner) {
        this.owner = owner;
    }

    public String getName(int slot) {
        return names[slot];
    }

    public double getSize() {
        return size;
    }

    public double getComplexSize() {
        return complexSize;
    }

    public boolean isComplexScript() {
        return complexScript;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isShadowed() {
        return shadowed;
    }

    public boolean isOutlined() {
        return outlined;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public boolean isSubscript() {
        return subscript;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getStrikeThrough() {
        return strikeThrough;
    }

    public double getPosition() {
        return position;
    }

    public RgbColor getColor() {
        return color;
    }

    public RgbColor getHighlightColor() {
        return highlightColor;
    }

    public RgbColor getShading() {
        return shading;
    }

    public app.layout.StrokeStyle getBorder() {
        return border;
    }

    public int getBaselineAlignment() {
        return baselineAlignment;
    }

    public double getLineSpacing() {
        return lineSpacing;
    }
}
