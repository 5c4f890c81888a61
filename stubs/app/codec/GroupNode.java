// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// render tree's group: its children (groups, ShapeNodes, ImageNodes) drawn through its transform,
// within its clip, and the link that it carries. It is what a shape's frame renders to (ShapeRenderer's
// RenderGroup and GroupResult), a group drawing (its children are the drawing's; its transform is the render
// tree's, apart from the drawing's placement matrix).
package app.codec;

import common.GroupDrawing;

public class GroupNode extends GroupDrawing {
    public Transform transform;
    public Path clip;
    public Link link;
}
