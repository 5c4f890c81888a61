// Part of the document engine that app/layout comes from (library of unknown origin, not served): how far
// a frame's text stands in from its sides: its left and right insets (value, whole points), and what its
// width is measured against (kind 2: the page, when its width is relative, attribute 1984; else 1, itself).
package app.layout;

public class Indent {
    public final int kind;
    public final int value;

    public Indent(ShapeNode frame) {
        kind = frame.attributes.get(1984) != null ? 2 : 1;
        value = (int) Math.round(frame.getLeftInset() + frame.getRightInset());
    }
}
