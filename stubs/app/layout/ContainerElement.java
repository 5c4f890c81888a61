// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// content of a shape that sits in a group: the group (its owner container) and the group's child entry
// that stands for it.
package app.layout;

public class ContainerElement extends ElementBase {
    public ChildNode element;
    public ChildContainer ownerContainer;

    @Override
    public int getType() {
        return 3;
    }

    public ChildContainer getOwnerContainer() {
        return ownerContainer;
    }
}
