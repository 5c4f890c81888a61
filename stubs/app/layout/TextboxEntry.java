// Part of the document engine that app/layout comes from (library of unknown origin, not served): a text
// box's entry in a binary Word document (FTXBXS): its story count, reserved value and shape id.
package app.layout;

public class TextboxEntry {
    public int count;
    public int reserved;
    public int shapeId;
}
