// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// story of its own (node type 20) and its kind (1: one whose options may place it at the document's end).
package app.layout;

public class StoryNode extends CompositeNode {
    public int storyKind;

    @Override
    public int getNodeType() {
        return 20;
    }
}
