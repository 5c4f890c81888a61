/*
 * Stores line formatting in a PropertyBag keyed by integer slots: 0 weight in EMU, 1 secondary
 * weight, 2 line style, 3 compound, 4 inset flag, 5 dash, 6 alignment, 7 tail, 8 head, 9 fill and
 * 10 a record. Most getters read through properties.getValue, while hasProperty and getProperty
 * look only at the bag's own values map. Changing the weight, setting the paint or hiding the line
 * calls rescalePattern, which adjusts four dash attributes on an owning shape property set. create
 * resolves a style from the render context, makes it this format's defaults, and builds a
 * StrokeStyle from fill, weight, stops, caps, join, dash and arrows.
 */
package app.layout;

import app.codec.ColorValue;
import app.codec.DataUtils;
import app.codec.FormatRecord;
import app.codec.MathUtil;
import app.codec.Paint;
import app.codec.Preconditions;
import app.codec.StrokeStyle;
import app.codec.UnitConverter;

/// <summary>Wrapper class for common line format properties.</summary>
public final class LineFormat extends FormatBase implements ILineFormat
{
    @Override
    public final double getOpacity() {
        return getFill().getOpacity();
    }

    public final double getWeightEmu() {
        return (Double)properties.getValue(0);
    }

    // Minimum line width of 0.14pt, in EMU
    public static final double MIN_WEIGHT = UnitConverter.pointsToEmu(0.14);
    /**
     * Each instance gets its own bag in the constructor; duplicate copies it so a clone does not
     * write into this one.
     */
    public PropertyBag properties;

    public final int getCompound() {
        return (Integer)properties.getValue(3);
    }

    //******************************************************

    public final LineFormat duplicate() {
        LineFormat clone = new LineFormat();
        // The bag is copied first, then slots 5, 7, 8, 9 and 10 are overwritten with objects built
        // here, so the clone holds its own dash, end and fill objects rather than this format's.
        if (properties != null) {
            clone.properties = properties.copy();
        }
        if (this.hasProperty(9)) {
            clone.setProperty(9, this.getFill().copy());
        }
        if (this.hasProperty(5)) {
            clone.setProperty(5, this.getDash().copy());
        }
        if (this.hasProperty(7)) {
            TailEnd oldTail = this.getTailEnd();
            TailEnd newTail = new TailEnd();
            newTail.type = oldTail.type;
            newTail.width = oldTail.width;
            newTail.length = oldTail.length;
            clone.setProperty(7, newTail);
        }
        if (this.hasProperty(8)) {
            HeadEnd oldHead = this.getHeadEnd();
            HeadEnd newHead = new HeadEnd();
            newHead.type = oldHead.type;
            newHead.width = oldHead.width;
            newHead.length = oldHead.length;
            clone.setProperty(8, newHead);
        }
        if (this.hasProperty(10)) {
            clone.setProperty(10, FormatBase.copyRecord((FormatRecord)this.record));
        }

        return clone;
    }

    public final void setProperty(int index, Object value)
    {
        properties.set(index, value);
    }

    public final boolean hasProperty(int index)
    {
        // Looks only at the bag's values map; the defaults holder is not consulted.
        return properties.values.containsKey(index);
    }

    public final Object getProperty(int index)
    {
        return properties.values.get(index);
    }

    /**
     * create picks one of these stop arrays by slot 2: 0 uses STOPS_HALF, 1 STOPS_THIRDS, 2
     * STOPS_FIFTHS, 3 STOPS_QUARTERS and 4 STOPS_SIXTHS.
     */
    public static final float[] STOPS_THIRDS = new float[] { 0, 1.0f / 3.0f, 2.0f / 3.0f, 1 };
    public static final float[] STOPS_HALF = new float[] { 0, 1 };
    public static final float[] STOPS_FIFTHS = new float[] { 0, 0.6f, 0.8f, 1 };
    public static final float[] STOPS_QUARTERS = new float[] { 0, 0.2f, 0.4f, 1 };
    public static final float[] STOPS_SIXTHS = new float[] { 0, 1 / 6.0f, 1 / 3.0f, 2 / 3.0f, 5 / 6.0f, 1 };

    // Default properties backing every new line format.
    public static final PropertyBagHolder DEFAULT_PROPERTIES = new PropertyBagHolder(LineFormatDefaults.PROPERTIES);

    public LineFormat()
    {
        (properties = new PropertyBag()).defaults = DEFAULT_PROPERTIES;
    }

    public final void setWeightRaw(double weightEmu)
    {
        this.setProperty(0, weightEmu);
    }

    @Override
    public final double getWeight() {
        // Converts EMU to points, the inverse of the pointsToEmu used in setWeight; for example,
        // 25400 EMU gives 2.0.
        return getWeightEmu() / 12700.0;
    }

    @Override
    public final void setWeight(double value) {
        if (value < 0.)
        {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
        }
        // Only a visible line has its shape dash attributes moved from the old point weight to the
        // new one, and this happens before the new EMU weight is stored.
        if (getOn())
        {
            rescalePattern(getWeightEmu() / 12700.0, value);
        }
        setWeightRaw(UnitConverter.pointsToEmu(value));
    }

    /**
     * Changes attributes only when the fill's owner is a ShapePropertySet.
     */
    public final void rescalePattern(double oldWeight, double newWeight) {
        if (getFill() != null)
        {
            PropertyOwner owner = getFill().owner;
            PropertyStore shapeProps = owner instanceof ShapePropertySet ? (ShapePropertySet) owner : null;
            if (shapeProps != null)
            {
                // The identity check below compares against this NoFill, the object stored in slot
                // 9 of the shared defaults.
                NoFill defaultFill = (NoFill)LineFormatDefaults.PROPERTIES.values.get(9);
                // Taken as a whole, the condition requires a text box, weights that differ by more
                // than 1e-10, and either a fill stored locally or the current fill being that
                // default NoFill.
                if ((this.getProperty(9) != null || this.getFill() == defaultFill || !shapeProps.isTextBox())
                        && !MathUtil.approxEquals(oldWeight, newWeight, 1e-10) && shapeProps.isTextBox())
                {
                    shapeProps.isTextBox();
                    // Replace the pattern of the old weight by the pattern of the new weight
                    int[] newPattern = DashPatterns.patternFor(newWeight);
                    int[] oldPattern = DashPatterns.patternFor(oldWeight);
                    // Each of the four attributes keeps its offset from the old weight's pattern.
                    for (int i = 4143; i <= 4146; i++)
                    {
                        int curValue = (Integer)shapeProps.getAttribute(i);
                        int index = i - 4143;
                        int value = newPattern[index];
                        // For example, an old pattern value of 3, a new one of 5 and a current
                        // value of 4 give 6. If the result is negative while the new pattern value
                        // is positive, the new pattern value is used instead; anything still
                        // negative is clamped to 0.
                        int scaled = value - oldPattern[index] + curValue;
                        if (scaled >= 0 || value <= 0)
                        {
                            value = scaled;
                        }
                        if (value < 0)
                        {
                            value = 0;
                        }
                        shapeProps.setAttribute(i, value);
                    }
                }
            }
        }
    }

    @Override
    public final int getCompoundType() {
        return getCompound();
    }

    @Override
    public final int getAlignmentType() {
        return getAlignment();
    }

    public final void setAlignment(int alignmentType) {
        setProperty(6, alignmentType);
    }

    @Override
    public final int getHeadType() {
        return getHeadEnd().type;
    }

    @Override
    public final int getHeadLength() {
        return getHeadEnd().length;
    }

    @Override
    public final int getHeadWidth() {
        return getHeadEnd().width;
    }

    @Override
    public final int getTailType() {
        return getTailEnd().type;
    }

    @Override
    public final int getTailLength() {
        return getTailEnd().length;
    }

    @Override
    public final int getTailWidth() {
        return getTailEnd().width;
    }

    /// <summary>The fill color of the line.</summary>
    @Override
    public final ColorValue getPaint() {
        return getFill().getColor();
    }

    @Override
    public final void setPaint(ColorValue value)
    {
        // When no fill is stored locally, a fresh fill of the current fill's kind is installed, so
        // setColor acts on a fill held by this format. Kind 0 gives SolidFill, 1 PatternFill, 4
        // GradientFill, and any other kind gives BasicFill.
        if ((this.getProperty(9) == null))
        {
            FillFormat otherLineFormat = null;
            switch (getFill().getKind())
            {
                case 0:
                    otherLineFormat = new SolidFill();
                    break;
                case 1:
                    otherLineFormat = new PatternFill();
                    break;
                case 4:
                    otherLineFormat = new GradientFill();
                    break;
                default:
                    otherLineFormat = new BasicFill();
                    break;
            }
            // The dash attributes are rescaled from weight 0 to the current weight in points.
            rescalePattern(0, this.getWeightEmu() / 12700.0);
            // Keep the owner of the current fill
            otherLineFormat.owner = getFill().owner;
            setFill(otherLineFormat);
        }
        getFill().setColor(value);
    }

    /// <summary>Whether or not the line is visible.</summary>
    @Override
    public final boolean getOn() {
        // Kind 3 is the kind setOn checks for the NoFill it installs; a null fill counts as
        // visible.
        return getFill() == null || getFill().getKind() != 3;
    }

    @Override
    public final void setOn(boolean value)
    {
        // The owner is saved first because removing or replacing slot 9 leaves getFill returning a
        // different object that must receive the same owner.
        PropertyOwner savedOwner = null;
        if (getFill() != null)
        {
            savedOwner = getFill().owner;
        }
        if (value)
        {
            if (getFill() != null && getFill().getKind() == 3) // If the current fill is a no-line fill
            {
                // Then we will remove the line format.
                properties.remove(9);
                // After the removal, getFill may still return a fill from the defaults, and that
                // fill is given the saved owner.
                if (getFill() != null)
                {
                    getFill().owner = savedOwner;
                }
            }
        }
        else
        {
            // Dash attributes are rescaled to weight 0 only when the line was visible, so calling
            // setOn(false) twice does not rescale twice.
            if (getFill() != null && getFill().getKind() != 3)
            {
                rescalePattern(getWeightEmu() / 12700.0, 0);
            }
            //If we set not visible, we will add noline to the line format.
            setFill(new NoFill());
            getFill().owner = savedOwner;
        }
    }

    @Override
    public final ColorValue getFillPaint() {
        return getFill().getSecondaryColor();
    }

    @Override
    public final int getLineStyle()
    {
        return (Integer)properties.getValue(2);
    }

    @Override
    public final void setLineStyle(int value)
    {
        setProperty(2, value);
    }

    @Override
    public final int getCapType() {
        DashStyle dash = getDash();
        // Only a preset dash (kind 1) reports its preset value; every other dash kind gives 0.
        if (dash.getKind() == 1)
        {
            return ((PresetDash)dash).preset;
        }
        return 0;
    }

    @Override
    public final void setCapType(int value) {
        if (hasProperty(5) && getDash().getKind() == 1)
        {
            ((PresetDash)getDash()).preset = value;
        }
        PresetDash dash = new PresetDash();
        dash.preset = value;
        setProperty(5, dash);
    }

    public final int getAlignment() {
        return (Integer)properties.getValue(6);
    }

    @Override
    public final void resetDefaultAlignment()
    {
        setAlignment(1);
    }

    @Override
    public final int getFillKind()
    {
        // A solid fill gives 2 when its color is a SchemeColor and 3 otherwise, kind 4 gives 1,
        // and every other kind gives 0.
        switch (getFill().getKind())
        {
            case 0:
                return ((SolidFill)getFill()).getColorSpec() instanceof SchemeColor ? 2 : 3;
            case 4:
                return 1;
        }
        return 0;
    }

    public final DashStyle getDash() {
        return (DashStyle)properties.getValue(5);
    }

    public final TailEnd getTailEnd() {
        return (TailEnd)properties.getValue(7);
    }

    public final HeadEnd getHeadEnd() {
        return (HeadEnd)properties.getValue(8);
    }

    public final double getSecondaryWeight() {
            return (Double)properties.getValue(1);
    }

    @Override
    public final byte[] getFillData()
    {
        return getFill().getData();
    }

    public final FillFormat getFill(){ return (FillFormat)properties.getValue(9); }

    public final void setFill(FillFormat fill) { setProperty(9, fill); }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!Preconditions.sameClass(this, obj)) {
            return false;
        }
        LineFormat other = (LineFormat) obj;
        // Compares the locally stored values of slots 0 through 10 and returns at the first
        // mismatch.
        for (int index : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}) {
            result &= DataUtils.objectsEqual(this.getProperty(index), other.getProperty(index));
            if (!result) {
                return result;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // XORs the hashes of the same eleven slots that equals compares, so equal formats hash
        // alike; null slots add nothing.
        for (int index : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}) {
            Object value = this.getProperty(index);
            if (value != null) {
                result ^= value.hashCode();
            }
        }
        return result;
    }

    public final StrokeStyle create(RenderContext rctx, boolean keepLineSmall)
    {
        // Unset properties fall back to the resolved line style
        LineFormat resolved = rctx.styleResolver.resolveLineFormat(rctx);

        // The resolved fill is given the same owner as this format's fill.
        if (resolved.getFill() != null && getFill() != null)
        {
            resolved.getFill().owner = getFill().owner;
        }
        // The new defaults stay in place after create returns, so later reads on this format also
        // see the resolved style.
        this.properties.defaults = new PropertyBagHolder(resolved.properties);

        FillFormat lineFill = getFill();
        if (lineFill == null)
        {
            lineFill = resolved.getFill();
        }

        if (lineFill == null)
        {
            lineFill = new NoFill();
        }

        Paint fill = lineFill.createPaint(rctx);
        // Returns null whenever the paint is empty, before any width, caps or dash are computed.
        if (fill.isEmpty())
        {
            return null;
        }

        // Stroke width
        double w = 0;
        // Uses the weight stored locally in slot 0 if there is one, otherwise the weight of the
        // resolved style.
        if (!this.hasProperty(0))
        {
            w = resolved.getWeightEmu();
        }
        else
        {
            w = this.getWeightEmu();
        }

        // Unless keepLineSmall is set, weights below MIN_WEIGHT are raised to it, so a weight of 0
        // EMU becomes about 1778 EMU (0.14 pt).
        if (!keepLineSmall)
        {
            if (w < MIN_WEIGHT)
            {
                w = MIN_WEIGHT;
            }
        }

        StrokeStyle s = new StrokeStyle(fill, (float)w);

        // Stops for the line style
        switch ((Integer)this.properties.getValue(2))
        {
            case 0: s.compoundStops = STOPS_HALF; break;
            case 1: s.compoundStops = STOPS_THIRDS; break;
            case 2: s.compoundStops = STOPS_FIFTHS; break;
            case 3: s.compoundStops = STOPS_QUARTERS; break;
            case 4: s.compoundStops = STOPS_SIXTHS; break;
            // A line style outside 0 to 4 throws.
            default: throw new IllegalArgumentException();
        }

        // Caps
        switch (this.getCompound())
        {
            case 0: s.startCap = s.endCap = s.dashCap = 2; break;
            case 1: s.startCap = s.endCap = 1;  s.dashCap = 0; break;
            case 2: s.startCap = 0;  s.endCap = 0; s.dashCap = 0; break;
            default: throw new IllegalArgumentException();
        }

        int capStyle;
        // The arrow cap style maps slot 3 separately: 0 gives 2, 1 gives 0 and 2 gives 1.
        switch (this.getCompound())
        {
            case 0: capStyle = 2; break;
            case 1: capStyle = 0; break;
            case 2: capStyle = 1; break;
            default: throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: type");
        }
        s.arrows.capStyle = capStyle;

        // Slot 4 is read as a Boolean; true gives an inset of 1 and false gives 0.
        s.inset = (Boolean)this.properties.getValue(4) ? 1 : 0;

        // Join
        int join = 0;
        // The join comes from slot 6: 0 gives 1, 1 gives 2 and 2 leaves 0. Any other value throws.
        switch (this.getAlignment())
        {
            case 0: join = 1; break;
            case 1: join = 2; break;
            case 2: break;
            default: throw new IllegalArgumentException();
        }
        s.join = join;
        if (this.hasProperty(1))
        {
            s.secondaryWidth = (float)this.getSecondaryWeight();
        }

        // Dash pattern
        this.getDash().applyTo(s);

        // Arrows
        s.arrows.scale = (float)(w / 12700.0);
        // Arrows were already scaled by the final weight in points, after any minimum clamp; head
        // and tail are added only when their slots give a non-null end.
        if (this.getTailEnd()!=null)
        {
            s.arrows.tail = this.getTailEnd().toArrow();
        }
        if (this.getHeadEnd()!=null)
        {
            s.arrows.head = this.getHeadEnd().toArrow();
        }

        return s;
    }
}
