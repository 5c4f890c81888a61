// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node that a layer map holds, or a container's child entry, with its kind (1, 2 and 6 are the ones that a
// container must have one of).
package app.layout;

public class ChildNode {
    public int kind;

    public int getKind() {
        return kind;
    }
}
