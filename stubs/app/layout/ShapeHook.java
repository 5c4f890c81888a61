// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// adjusts the properties of a picture made for a shape: the properties that it sets.
package app.layout;

public class ShapeHook {
    public final NodeProps overrides = new NodeProps();

    public void apply(NodeProps props, int[] keys) {
        overrides.copyTo(props, keys);
    }
}
