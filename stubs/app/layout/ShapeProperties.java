// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// a shape knows of itself: its type, name, title and description, rotation, size, its child coordinate
// space (offset and extent) and its flags. A shape without content keeps them in its attributes
// (DefaultShapeProperties); a shape with content has its content element keep them (ElementModel).
package app.layout;

public abstract class ShapeProperties {
    public abstract int getShapeType();

    public abstract int getPlaceholderType();

    public abstract String getName();

    public abstract void setName(String name);

    public abstract String getDescription();

    public abstract String getTitleText();

    /** Degrees, clockwise. */
    public abstract double getRotation();

    public abstract boolean isEnabled();

    public abstract boolean isHidden();

    public abstract boolean isLocked();

    public abstract void setWidth(double value, boolean notify);

    public abstract void setHeight(double value, boolean notify);

    /** The child coordinate space's offset (left, top). */
    public abstract int getOffsetX();

    public abstract int getOffsetY();

    public abstract int getLeftOffset();

    public abstract int getTopOffset();

    public abstract void setFrameWidth(int value);

    public abstract void setFrameHeight(int value);

    /** The child coordinate space's extent (width, height). */
    public abstract int getExtentWidth();

    public abstract int getExtentHeight();

    public abstract void setLeftOffset(int value);

    public abstract void setTopOffset(int value);

    public abstract void setLogicalWidthValue(int value);

    public abstract void setLogicalHeightValue(int value);
}
