// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// effects drawn with a shape or text, in order; a locked list takes none.
package app.layout;

import java.util.ArrayList;

public class EffectList {
    private final ArrayList<Object> items = new ArrayList<>();
    public final boolean shared;
    public final boolean locked;

    public EffectList(boolean shared, boolean locked) {
        this.shared = shared;
        this.locked = locked;
    }

    public void add(Object effect) {
        if (locked) {
            throw new IllegalStateException("The effect list is locked");
        }
        items.add(effect);
    }

    public ArrayList<Object> getItems() {
        return items;
    }
}
