// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node with formatting of its own (a text run, the document): its properties and whether it is hidden.
package app.layout;

public abstract class StyledNode extends ModelNode {
    public NodeProps props = new NodeProps();
    public boolean hidden;

    public boolean isHidden() {
        return hidden;
    }
}
