// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's text frame (node type 4), which holds the shape's text.
package app.layout;

public class TextFrame extends CompositeNode {
    @Override
    public int getNodeType() {
        return 4;
    }

    public boolean hasContent() {
        return hasChildNodes();
    }
}
