// Part of the document engine that app/layout comes from (library of unknown origin, not served): nodes
// by layer number, in order.
package app.codec;

import app.layout.ChildNode;
import java.util.TreeMap;

public class LayerMap extends TreeMap<Integer, ChildNode> {
}
