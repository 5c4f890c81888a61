// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// set of four colours; DEFAULT is all black.
package app.layout;

public class ColorSet {
    public static final ColorSet DEFAULT = new ColorSet();
    public ColorPart first = new ColorPart(0);
    public ColorPart second = new ColorPart(0);
    public ColorPart third = new ColorPart(0);
    public ColorPart fourth = new ColorPart(0);
}
