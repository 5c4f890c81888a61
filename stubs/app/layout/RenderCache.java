// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// renderer's cache of drawn pieces, the least recently used going once it is full.
package app.layout;

import app.codec.RenderInfo;
import java.util.LinkedHashMap;
import java.util.Map;

public class RenderCache extends LinkedHashMap<Object, Object> {
    private final int capacity;

    public RenderCache(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > capacity;
    }

    // A shape painter's cache of its layers.
    public RenderCache() {
        this(64);
    }

    public void register(RenderInfo layer) {
        put(layer, layer);
    }
}
