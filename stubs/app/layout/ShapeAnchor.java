// Part of the document engine that app/layout comes from (library of unknown origin, not served): a floating
// shape's anchor in a binary Word document (its FSPA): shape id, bounds in twips, what they are relative to
// (0 margin, 1 page, 2 text), wrap type and side, behind the text, locked, in a header, and text boxes.
package app.layout;

public class ShapeAnchor {
    public int shapeId;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean isHeader;
    public boolean simpleAnchor;
    public int horizontalRelation;
    public int verticalRelation;
    public int wrapType;
    public int wrapSide;
    public boolean belowText;
    public boolean anchorLock;
    public int textboxCount;
}
