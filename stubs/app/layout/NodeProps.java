// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node's formatting properties by number.
package app.layout;

import java.util.HashMap;

public class NodeProps {
    public final HashMap<Integer, Object> values = new HashMap<>();

    public NodeProps cloneProps() {
        NodeProps copy = new NodeProps();
        copy.values.putAll(values);
        return copy;
    }

    /** Copies each property into the target; with keys given, only those. */
    public void copyTo(NodeProps target, int[] keys) {
        if (keys == null) {
            target.values.putAll(values);
            return;
        }
        for (int key : keys) {
            if (values.containsKey(key)) {
                target.values.put(key, values.get(key));
            }
        }
    }
}
