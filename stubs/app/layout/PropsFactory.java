// Part of the document engine that app/layout comes from (library of unknown origin, not served): makes
// the properties of a new node from a host's: kind 1 takes all of them.
package app.layout;

public class PropsFactory {
    public static NodeProps create(StyledNode host, int kind) {
        NodeProps props = new NodeProps();
        if (kind == 1) {
            host.props.copyTo(props, null);
        }
        return props;
    }
}
