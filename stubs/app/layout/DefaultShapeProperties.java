// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// properties of a shape without content, in its attributes: rotation in 4 (16.16 fixed point, as OfficeArt
// keeps it), the child coordinate space's offset in 320 and 321 and its extent in 322 and 323, name 897,
// description 896, title 4157, aspect-ratio lock 120, shape type 4096, hidden 4100, locked 4101,
// placeholder type 4102, width 4131 and height 4132.
package app.layout;

public class DefaultShapeProperties extends ShapeProperties {
    public ShapeNode owner;

    private int getInt(int id) {
        return (Integer) owner.getAttribute(id);
    }

    @Override
    public int getShapeType() {
        // not through getAttribute, whose defaults depend on the shape type
        return (Integer) owner.attributes.getValue(4096);
    }

    @Override
    public int getPlaceholderType() {
        return getInt(4102);
    }

    @Override
    public String getName() {
        return (String) owner.getAttribute(897);
    }

    @Override
    public void setName(String name) {
        owner.setAttribute(897, name);
    }

    @Override
    public String getDescription() {
        return (String) owner.getAttribute(896);
    }

    @Override
    public String getTitleText() {
        return (String) owner.getAttribute(4157);
    }

    @Override
    public double getRotation() {
        return getInt(4) / 65536.0;
    }

    @Override
    public boolean isEnabled() {
        return (Boolean) owner.getAttribute(120);
    }

    @Override
    public boolean isHidden() {
        return (Boolean) owner.getAttribute(4100);
    }

    @Override
    public boolean isLocked() {
        return (Boolean) owner.getAttribute(4101);
    }

    @Override
    public void setWidth(double value, boolean notify) {
        owner.setAttribute(4131, value);
    }

    @Override
    public void setHeight(double value, boolean notify) {
        owner.setAttribute(4132, value);
    }

    @Override
    public int getOffsetX() {
        return getInt(320);
    }

    @Override
    public int getOffsetY() {
        return getInt(321);
    }

    @Override
    public int getLeftOffset() {
        return getInt(320);
    }

    @Override
    public int getTopOffset() {
        return getInt(321);
    }

    @Override
    public void setFrameWidth(int value) {
        owner.setAttribute(320, value);
    }

    @Override
    public void setFrameHeight(int value) {
        owner.setAttribute(321, value);
    }

    @Override
    public int getExtentWidth() {
        return getInt(322);
    }

    @Override
    public int getExtentHeight() {
        return getInt(323);
    }

    @Override
    public void setLeftOffset(int value) {
        owner.setAttribute(322, value);
    }

    @Override
    public void setTopOffset(int value) {
        owner.setAttribute(323, value);
    }

    @Override
    public void setLogicalWidthValue(int value) {
        owner.setAttribute(322, value);
    }

    @Override
    public void setLogicalHeightValue(int value) {
        owner.setAttribute(323, value);
    }
}
