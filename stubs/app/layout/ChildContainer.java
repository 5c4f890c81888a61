// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element that holds child entries (a group's shapes, a diagram's nodes).
package app.layout;

public interface ChildContainer {
    ChildList getChildren();
}
