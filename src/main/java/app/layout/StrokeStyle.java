package app.layout;

import android.graphics.Color;
import app.codec.ColorCodec;
import app.codec.ColorValue;
import app.codec.DashPatternTable;
import app.codec.DoubleUtils;
import app.codec.StringUtil;
import app.util.BooleanRef;

/**
 * Stroke attributes of a border or line: line style, width, color, distance
 * from text and the double-line and flip flags. A style created with a
 * {@link StyleTable} entry inherits all values from that entry until it is
 * modified; the first modification copies the inherited values in.
 */
public final class StrokeStyle extends StyleBase implements Inheritable, Cloneable {

    /**
     * Shared instance built by the no-argument constructor: no line, zero width and the default
     * color.
     */
    public static final StrokeStyle DEFAULT = new StrokeStyle();

    // -----------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------
    public StyleTable parent;
    /**
     * Index into the parent table. getParent reads it, and it only matters while parent is
     * non-null.
     */
    public int parentIndex;

    /**
     * 0 means no line. Styles 64 and above are special and keep their width in points (see
     * isSpecial).
     */
    public int lineStyle;
    /** Width in eighths of a point, or in points for special line styles. */
    public int width;
    public ColorValue color;
    /**
     * Whole points in [0, 31]. The setter truncates, so 2.9 is stored as 2.
     */
    public int distanceFromText;
    public boolean doubleLine;
    public boolean flipped;
    public String label;
    public String note;
    public String hint;

    /** Set by {@link #createDefault()} and when line style 0 is applied; cleared by {@link #setLineStyle}. */
    public boolean auto;

    /** Default-constructed style: no line, zero width, default color. */
    public StrokeStyle() {
        // The color is set before reset. reset calls makeOwn, which copies nothing here because
        // parent is still null.
        this.color = ColorValue.DEFAULT;
        reset();
    }

    /**
     * Sets {@code LineStyle=lineStyle}, {@code Width=width}, {@code Color=color};
     * the remaining fields keep their default values.
     */
    public StrokeStyle(int lineStyle, int width, ColorValue color) {
        // This constructor does not call reset. parent stays null, auto stays false, and width is
        // stored raw in the unit of the given line style.
        this.lineStyle = lineStyle;
        this.width = width;
        this.color = color;
    }

    /** Creates a style that inherits its values from the given table entry. */
    public StrokeStyle(StyleTable parent, int parentIndex) {
        // The stored fields are ignored while parent is set. makeOwn overwrites them with the
        // parent's values on the first change.
        this.color = ColorValue.DEFAULT;
        this.parent = parent;
        this.parentIndex = parentIndex;
    }

    // -----------------------------------------------------------------
    // Properties
    // -----------------------------------------------------------------
    public final boolean isInherited() {
        return parent != null;
    }

    /** Special line styles (64 and above) store their width in points. */
    public final boolean isSpecial() {
        // Goes through getLineStyle, so an inherited style is judged by its parent's line style.
        return getLineStyle() >= 64;
    }

    public final int getLineStyle() {
        // A parent that is itself inherited defers further up the chain.
        return isInherited() ? getParent().getLineStyle() : lineStyle;
    }

    public final void setLineStyle(int value) {
        // makeOwn must run before the write. applyStyle would otherwise overwrite the new value
        // with the parent's.
        makeOwn();
        lineStyle = value;
        // Style 0 zeroes the width. A zero width does not call back into setLineStyle, because
        // only a positive width switches the style to 1.
        if (value == 0) {
            setLineWidth(0d, true);
        }
        // Cleared after the width change, whatever the value.
        auto = false;
    }

    /** Sets the line style; a visible style without width gets a width of 0.25pt. */
    public final void applyLineStyle(int value) {
        setLineStyle(value);
        // Example: a normal style given 0.25pt stores width 8 × 0.25 = 2.
        if (value != 0 && DoubleUtils.isZero(getLineWidth())) {
            setLineWidth(0.25, true);
        }
        // setLineStyle has just cleared auto. It is set again only for style 0.
        auto = lineStyle == 0;
    }

    public final ColorValue getColor() {
        StrokeStyle s = this;
        while (s.isInherited()) s = s.getParent();
        return s.color;
    }

    public final void setColor(ColorValue value) {
        makeOwn();
        color = value;
    }

    public final int getColorArgb() {
        return ColorCodec.toArgb(getColor());
    }

    public final double getDistanceFromText() {
        return isInherited() ? getParent().getDistanceFromText() : distanceFromText;
    }

    public final void setDistanceFromText(double valueInPoints, boolean allowExceptions) {
        if (valueInPoints < 0) {
            if (allowExceptions) {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: distanceFromText");
            }
            valueInPoints = 0;
        } else if (valueInPoints > 31) {
            if (allowExceptions) {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: distanceFromText");
            }
            valueInPoints = 31;
        }
        makeOwn();
        // Range checks come before makeOwn, so a thrown exception leaves an inherited style still
        // inherited.
        distanceFromText = (int) valueInPoints;
    }

    public final boolean isFlipped() {
        StrokeStyle s = this;
        while (s.isInherited()) s = s.getParent();
        return s.flipped;
    }

    public final void setFlipped(boolean value) {
        makeOwn();
        flipped = value;
    }

    public final boolean isDoubleLine() {
        return isInherited() ? getParent().isDoubleLine() : doubleLine;
    }

    public final void setDoubleLine(boolean value) {
        makeOwn();
        doubleLine = value;
    }

    // -----------------------------------------------------------------
    // LineWidth property (getter + setter)
    // -----------------------------------------------------------------
    /** Returns the line width in points — special styles store points
     *  directly, all others store eighths of a point. */
    public final double getLineWidth() {
        if (isInherited()) return getParent().getLineWidth();
        // Example: a stored width of 10 is 1.25pt on a normal style and 10pt on a special one.
        return isSpecial() ? width : width / 8.0;
    }

    /** Stores {@code value} (points) with the same unit conversion as
     *  {@link #getLineWidth()}. Values outside [0, 31] throw when
     *  {@code allowExceptions} is set and are clamped otherwise. A positive
     *  width on a style without line switches the line style to 1. */
    public final void setLineWidth(double value, boolean allowExceptions) {
        double clamped = DoubleUtils.clamp(value, 31.0);
        if (clamped != value && allowExceptions) {
            throw new IllegalArgumentException(
                    StringUtil.format("Must be non-negative and less than or equal to {0}.", Integer.valueOf(31))
                    + "\r\nParameter name: lineWidth");
        }
        makeOwn();
        // Uses the line style after makeOwn. Example: 0.75pt on a normal style is stored as 8 ×
        // 0.75 = 6.
        this.width = isSpecial()
                ? DoubleUtils.toInt(clamped)
                : DoubleUtils.toInt(8.0 * clamped);
        // Switching to style 1 keeps the unit, because both style 0 and style 1 store eighths.
        // setLineStyle(1) also clears auto.
        if (clamped > 0.0 && getLineStyle() == 0) {
            setLineStyle(1);
        }
    }

    /** Line width used for drawing: 0.25pt for a visible line without width. */
    public final double getEffectiveWidth() {
        double lineWidth = getLineWidth();
        // Only an exact zero width on a visible line is widened to 0.25.
        return lineWidth == 0.0 && isVisible() ? 0.25 : lineWidth;
    }

    /** Weight of the stroke: line styles 6 and 7 weigh 1, all others
     *  their style rank times the stored width. */
    public final int getWeight() {
        if (isInherited()) return getParent().getWeight();
        if (getLineStyle() == 6 || getLineStyle() == 7) return 1;
        // Uses the stored width in its own unit. Example: style 3 with width 8 (1pt) weighs 3 × 8
        // = 24.
        return styleRank(getLineStyle()) * width;
    }

    /** Total space taken by a visible stroke: dash spacing (doubled for
     *  double lines) plus the distance from text. */
    public final float getRenderedWidth() {
        if (isVisible()) {
            // Example: style 1, 1pt, double line, distance 4 gives 1 × 2 + 4 = 6.
            float spacing = getDashSpacing();
            if (isDoubleLine()) spacing *= 2.0f;
            return spacing + (float) getDistanceFromText();
        }
        return 0f;
    }

    public final float getDashSpacing() {
        int lineStyle = getLineStyle();
        return dashSpacing((float) getEffectiveWidth(), lineStyle);
    }

    /** Space taken by a line of the given style and width: 0 for no line,
     *  0.75 for styles 2 and 5, the summed dash pattern for patterned
     *  styles, a multiple of the width for styles 20 and 21 and the width
     *  itself otherwise. */
    public static float dashSpacing(float w, int lineStyle) {
        // Examples with w = 2: style 20 gives 5, style 3 gives 2 + 2 + 2 = 6, and style 11 gives 2
        // + 0.75 + 0.75 = 3.5.
        switch (lineStyle) {
            case 0:
                return 0f;
            case 2:
            case 5:
                return 0.75f;
            case 3:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 24:
            case 25: {
                float[] pattern = scaledDashes(w, lineStyle);
                float total = 0f;
                for (float v : pattern) total += v;
                return total;
            }
            case 20:
                return w * 2.5f;
            case 21:
                return w * 6.75f;
            default:
                return w;
        }
    }

    /** Dash patterns by line style. Non-negative entries are multiples of
     *  the line width, negative entries are absolute lengths. */
    public static final DashPatternTable basicDashTable = new DashPatternTable(0);
    public static final DashPatternTable dashTable;
    static {
        basicDashTable.add(true, new float[] {  1, 1 }, 6);
        basicDashTable.add(true, new float[] {  4, 1 }, 22);
        basicDashTable.add(true, new float[] {  4, 4 }, 7);
        basicDashTable.add(true, new float[] {  7, 3, 3, 3 }, 8);
        basicDashTable.add(true, new float[] { 6, 2, 2, 2, 2, 2 }, 9);

        dashTable = new DashPatternTable(0);
        // The third argument is the line style that scaledDashes uses as the lookup key. Styles 24
        // and 25 share one pattern.
        dashTable.add(true, new float[] {  1,  1,  1 }, 3);
        dashTable.add(true, new float[] {  1,  1,  1,  1,  1 }, 10);
        dashTable.add(true, new float[] {  1, -0.75f, -0.75f }, 11);
        dashTable.add(true, new float[] { -0.75f, -0.75f,  1 }, 12);
        dashTable.add(true, new float[] {  1,  0.5f,  0.5f }, 14);
        dashTable.add(true, new float[] {  0.5f,  0.5f,  1 }, 15);
        dashTable.add(true, new float[] { -1.5f,  1, -0.75f }, 17);
        dashTable.add(true, new float[] { -0.75f,  1, -1.5f }, 18);
        dashTable.add(true, new float[] { -0.75f, -0.75f,  1, -0.75f, -0.75f }, 13);
        dashTable.add(true, new float[] {  0.5f,  0.5f,  1,  0.5f,  0.5f }, 16);
        dashTable.add(true, new float[] { -0.75f,  1, -1.5f,  1, -0.75f }, 19);
        dashTable.add(true, new float[] {  0.25f,  0, 1,  0,  0.25f }, 24);
        dashTable.add(true, new float[] {  0.25f,  0, 1,  0,  0.25f }, 25);
    }

    /** Returns a copy of the style's dash pattern with non-negative entries
     *  multiplied by {@code w} and negative entries made positive, or
     *  {@code { w }} when the style has no pattern. */
    public static float[] scaledDashes(float w, int lineStyle) {
        float[] pattern = (float[]) dashTable.get(lineStyle);
        if (pattern == null) return new float[] { w };
        float[] scaled = new float[pattern.length];
        // The table entry is copied so scaling never alters the shared pattern.
        System.arraycopy(pattern, 0, scaled, 0, pattern.length);
        for (int i = 0; i < scaled.length; i++) {
            // Example, style 11 with w = 2: { 1, -0.75, -0.75 } becomes { 2, 0.75, 0.75 }.
            if (scaled[i] >= 0) scaled[i] = scaled[i] * w;
            else scaled[i] = Math.abs(scaled[i]);
        }
        return scaled;
    }

    /**
     * Tells whether this patterned stroke can be joined with {@code other}:
     * same line style or mirrored patterns (11/12, 14/15, 17/18), same width
     * and same flip flag. {@code mirrored} receives whether the styles are a
     * mirrored pair.
     */
    public final boolean isJoinableWith(StrokeStyle other, BooleanRef mirrored) {
        if (isVisible()) {
            float[] pattern = (float[]) dashTable.get(getLineStyle());
            // Only styles with a pattern of more than one entry can join. A style with no pattern
            // counts as length 1 and never joins.
            if ((pattern == null ? 1 : pattern.length) != 1) {
                int ownStyle = getLineStyle();
                int otherStyle = other.getLineStyle();
                // The partner map runs one way only (11 to 12, 14 to 15, 17 to 18), so both
                // directions are checked.
                int ownPartner = ownStyle == 11 ? 12 : ownStyle == 14 ? 15 : ownStyle == 17 ? 18 : 0;
                boolean paired;
                if (ownPartner != 0 && ownPartner == otherStyle) {
                    paired = true;
                } else {
                    int otherPartner = otherStyle == 11 ? 12 : otherStyle == 14 ? 15 : otherStyle == 17 ? 18 : 0;
                    paired = otherPartner != 0 && otherPartner == ownStyle;
                }
                // Set before the width and flip checks, so it can be true while the method returns
                // false.
                mirrored.value = paired;
                return (getLineStyle() == other.getLineStyle() || mirrored.value)
                        && getLineWidth() == other.getLineWidth()
                        && isFlipped() == other.isFlipped();
            }
        }
        // Always false for invisible or unpatterned strokes.
        mirrored.value = false;
        return false;
    }

    /** Picks the stronger of two strokes: higher weight, then higher style
     *  rank, then lower color weight, then lower blue+2*green, then lower
     *  green. A null argument yields the other one. */
    public static StrokeStyle pickPreferred(StrokeStyle current, StrokeStyle candidate) {
        // When both are null, the result is null.
        if (current == null) {
            return candidate;
        }
        if (candidate == null) {
            return current;
        }
        if (current.getWeight() != candidate.getWeight()) {
            return current.getWeight() > candidate.getWeight() ? current : candidate;
        }
        if (styleRank(current.getLineStyle()) != styleRank(candidate.getLineStyle())) {
            return styleRank(current.getLineStyle()) > styleRank(candidate.getLineStyle())
                ? current : candidate;
        }
        // Example: pure red (255, 0, 0) weighs 255 and pure green (0, 255, 0) weighs 510, so red
        // wins.
        int weightCur = current.getColorWeight();
        int weightOth = candidate.getColorWeight();
        if (weightCur != weightOth) {
            return weightCur < weightOth ? current : candidate;
        }
        int blueGreenCur = (Color.blue(current.getColorArgb()) & 0xFF)
                + (Color.green(current.getColorArgb()) & 0xFF) * 2;
        int blueGreenOth = (Color.blue(candidate.getColorArgb()) & 0xFF)
                + (Color.green(candidate.getColorArgb()) & 0xFF) * 2;
        if (blueGreenCur != blueGreenOth) {
            return blueGreenCur < blueGreenOth ? current : candidate;
        }
        // On a full tie the current stroke is kept.
        return (Color.green(current.getColorArgb()) & 0xFF) <= (Color.green(candidate.getColorArgb()) & 0xFF)
                ? current : candidate;
    }

    /** Color weight = red + blue + 2 * green. */
    public final int getColorWeight() {
        int argb = getColorArgb();
        return (Color.red(argb) & 0xFF)
                + (Color.blue(argb) & 0xFF)
                + (Color.green(argb) & 0xFF) * 2;
    }

    /** Rank of a line style used when choosing between strokes. */
    public static int styleRank(int style) {
        // Styles 8 to 27 rank as their own number, so they outrank 1 to 7. Style 5 ties with 1,
        // and 4, 0 and unlisted styles rank 0.
        switch (style) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 5: return 1;
            case 6: return 4;
            case 7: return 5;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                return style;
            default: return 0;
        }
    }

    /** {@code true} when the style draws a line (line style other than 0). */
    public final boolean isVisible() {
        return getLineStyle() != 0;
    }

    /** Returns a copy of this style; inherited styles cannot be copied. */
    public final StrokeStyle copy() {
        if (isInherited()) {
            throw new IllegalStateException("Cannot clone an inherited attribute.");
        }
        try {
            // Object.clone is shallow, so the color and the strings are shared with the copy.
            return (StrokeStyle) clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // -----------------------------------------------------------------
    // Inheritance
    // -----------------------------------------------------------------
    @Override
    public final boolean isInheritedAttribute() { return isInherited(); }

    /**
     * width and distanceFromText are copied from the fields of the style that that inherits from
     * (that itself when it is not inherited), the other values through the getters. The parent
     * link is copied too, and makeOwn clears it afterwards.
     */
    public final void applyStyle(StrokeStyle that) {
        if (that == null) {
            throw new NullPointerException("src");
        }
        StrokeStyle own = that;
        while (own.isInherited()) own = own.getParent();
        parentIndex = that.parentIndex;
        lineStyle = that.getLineStyle();
        width = own.width;
        color = that.getColor();
        distanceFromText = own.distanceFromText;
        doubleLine = that.isDoubleLine();
        flipped = that.isFlipped();
        label = that.label;
        note = that.note;
        hint = that.hint;
        auto = that.auto;
        parent = that.parent;
    }

    /** Mutates this StrokeStyle to NOT be inherited (materialize own copy). */
    public final void makeOwn() {
        ensureMutable();
        boolean wasInherited = isInherited();
        if (wasInherited) {
            // Copies the parent link along with the values, so it is cleared on the next line.
            applyStyle(getParent());
            parent = null;
        }
    }

    @Override public final Inheritable copyAttribute()   { return copy(); }
    public final StrokeStyle getParent() { return (StrokeStyle) parent.get(parentIndex); }

    // -----------------------------------------------------------------
    // Reset / equality
    // -----------------------------------------------------------------
    public final void reset() {
        // auto and parentIndex are left unchanged.
        makeOwn();
        parent = null;
        lineStyle = 0;
        width = 0;
        color = ColorValue.DEFAULT;
        distanceFromText = 0;
        doubleLine = false;
        flipped = false;
        label = null;
        note = null;
        hint = null;
    }

    public final boolean equalsAttributes(StrokeStyle that) {
        if (that == null) return false;
        if (this == that) return true;
        try {
            // Style values are compared after resolution through the parent, but label, note, hint
            // and auto come from the stored fields. Width is compared in points.
            return getLineStyle() == that.getLineStyle()
                && getLineWidth() == that.getLineWidth()
                && getColor().equals(that.getColor())
                && getDistanceFromText() == that.getDistanceFromText()
                && isFlipped() == that.isFlipped()
                && isDoubleLine() == that.isDoubleLine()
                && StringUtil.areEqual(label, that.label)
                && StringUtil.areEqual(note, that.note)
                && StringUtil.areEqual(hint, that.hint)
                && auto == that.auto;
        } catch (Exception ex) {
            // Any exception from the getters is rethrown wrapped.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) return false;
        if (this == other) return true;
        // Requires the exact class, not a subclass.
        if (other.getClass() != StrokeStyle.class) return false;
        return equalsAttributes((StrokeStyle) other);
    }

    /**
     * 397-prime XOR over the fields. As in equals, the style values are those resolved through
     * the parent, and label, note, hint and auto this style's own.
     */
    @Override
    public final int hashCode() {
        // Mixes the fields in a fixed order. Reordering the steps changes every hash.
        StrokeStyle s = this;
        while (s.isInherited()) s = s.getParent();
        int h = 0;
        h = h * 397 ^ s.lineStyle;
        h = h * 397 ^ s.width;
        ColorValue col = s.color;
        h = h * 397 ^ (col != null ? col.value : 0);
        h = h * 397 ^ s.distanceFromText;
        int doubleBit = s.doubleLine ? 1 : 0;
        h = h * 397 ^ doubleBit;
        h = h * 397 ^ (s.flipped ? 1 : 0);
        h = h * 397 ^ (label != null ? label.hashCode() : 0);
        h = h * 397 ^ (note != null ? note.hashCode() : 0);
        h = h * 397 ^ (hint != null ? hint.hashCode() : 0);
        h = h * 397 ^ (auto ? 1 : 0);
        return h;
    }

    /** Creates a default style marked with {@link #auto}. */
    public static StrokeStyle createDefault() {
        StrokeStyle s = new StrokeStyle();
        s.auto = true;
        return s;
    }

}
