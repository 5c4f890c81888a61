// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// render tree's group: its children (groups, ShapeNodes, ImageNodes) drawn through its transform,
// within its clip, and the link that it carries. It is what a shape's frame renders to (ShapeRenderer's
// RenderGroup and GroupResult).
package app.codec;

import java.util.ArrayList;

public class GroupNode extends RenderResult {
    public final ArrayList<Object> children = new ArrayList<>();
    public Transform transform;
    public Path clip;
    public Link link;
}
