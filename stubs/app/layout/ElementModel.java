// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// base of a shape's content elements (DrawingML pictures, text shapes, groups, embedded objects): the shape
// that holds it, and what an element answers of itself. Its child coordinate space is the logical size
// and offsets of its bounds; type, placeholder type and locking are its shape's attributes.
package app.layout;

import app.codec.ExtensionMap;
import app.text.TextFrame;

public abstract class ElementModel extends ShapeProperties {
    public ShapeNode shape;

    /** A copy of the extension data, or null for none. */
    public static ExtensionMap copyExtensions(ExtensionMap extensions) {
        return extensions != null ? extensions.copy() : null;
    }

    @Override
    public int getShapeType() {
        return (Integer) shape.attributes.getValue(4096);
    }

    @Override
    public int getPlaceholderType() {
        return (Integer) shape.getAttribute(4102);
    }

    @Override
    public boolean isLocked() {
        return (Boolean) shape.getAttribute(4101);
    }

    @Override
    public int getLeftOffset() {
        return getOffsetX();
    }

    @Override
    public int getTopOffset() {
        return getOffsetY();
    }

    @Override
    public void setFrameWidth(int value) {
        setOffsetXValue(value);
    }

    @Override
    public void setFrameHeight(int value) {
        setOffsetYValue(value);
    }

    /** A group's extent is its child space, as its offset is; other bounds give their own size. */
    @Override
    public int getExtentWidth() {
        return getBounds() instanceof GroupBounds ? (int) ((GroupBounds) getBounds()).childWidth : getWidth();
    }

    @Override
    public int getExtentHeight() {
        return getBounds() instanceof GroupBounds ? (int) ((GroupBounds) getBounds()).childHeight : getHeight();
    }

    @Override
    public void setLeftOffset(int value) {
        setLogicalWidthValue(value);
    }

    @Override
    public void setTopOffset(int value) {
        setLogicalHeightValue(value);
    }

    public abstract Bounds getBounds();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getLogicalWidth();

    public abstract int getLogicalHeight();

    public abstract void setOffsetXValue(int value);

    public abstract void setOffsetYValue(int value);

    public abstract void resetAdjustX();

    public abstract double getAdjustX();

    public abstract void resetAdjustY();

    public abstract double getAdjustY();

    public abstract double getPaddingTop();

    public abstract double getPaddingRight();

    public abstract double getPaddingBottom();

    public abstract double getPaddingLeft();

    public abstract int getZOrder();

    public abstract void setZOrderValue(int value);

    public abstract void setInsetLeft(double value);

    public abstract void setInsetTop(double value);

    public abstract void setInsetRight(double value);

    public abstract void setInsetBottom(double value);

    public abstract double getInsetLeft();

    public abstract double getInsetTop();

    public abstract double getInsetRight();

    public abstract double getInsetBottom();

    public abstract void setEnabled(boolean value);

    public abstract boolean isSelected();

    public abstract boolean isMarked();

    public abstract boolean isDraggable();

    public abstract boolean isSelectable();

    public abstract ElementOwner getOwner();

    public abstract ShapeView createView();

    public abstract TextFrame getTextFrame();

    public abstract boolean hasRequiredChild();

    public abstract boolean hasShapeAutoFit();

    public abstract boolean hasStyleSource();

    public abstract int getIconType();

    public abstract int getStyle();

    public abstract int getAlignment();

    public abstract int getVAlign();

    public abstract void setHAlign(int alignment);

    public abstract boolean hasAutoSize();

    public abstract void setFillMode(int value);

    public abstract void setLineStyle(int value);

    public abstract void setClipBounds(double degrees);

    public abstract void setFixed(boolean value);

    public abstract void setShapeAutoFit(boolean shapeFit);

    public abstract void setDescriptionText(String description);
}
