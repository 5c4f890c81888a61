package app.layout;

import app.codec.ColorValue;
import app.codec.Preconditions;

/// <summary>Property accessor over a shape's property store.</summary>
public final class PropertyAccessor
{
    public PropertyStore props;

    /// <summary>Fill opacity in percent.</summary>
    public final double getOpacityPercent() {
        // Attribute 915 stores tenths of a percent, so 755 reads as 75.5.
        return ((Integer)props.getAttribute(915)).intValue() / 10.0;
    }

    // Stored in tenths of a percent
    public final void setOpacityPercent(double value, boolean clamp) {
        // The cast truncates: 75.56 becomes 755, not 756.
        Integer stored = (int)(Preconditions.valueInRange(value, 0.0, 100.0, clamp, "percent") * 10.0);
        props.setAttribute(915, stored);
    }

    public final int getFlagValue(){
        return (Integer)this.props.getAttribute(916);
    }

    public final boolean isVisible() {
        return (Boolean)this.props.getAttribute(948);
    }

    /// <summary>Default color.</summary>
    public static final ColorValue DEFAULT_COLOR = ColorValue.DEFAULT_FILL_COLOR;
}
