// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// render tree's group: its children (groups, ShapeNodes, ImageNodes) drawn through its transform,
// within its clip, and the link that it carries.
package app.codec;

import java.util.ArrayList;

public class GroupNode {
    public final ArrayList<Object> children = new ArrayList<>();
    public Transform transform;
    public Path clip;
    public Link link;
}
