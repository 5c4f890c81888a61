// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// effects (shadow, glow, ...) drawn with a shape, in order.
package common;

import java.util.ArrayList;

public class EffectList {
    public final ArrayList<Object> effects = new ArrayList<>();

    public boolean isEmpty() {
        return effects.isEmpty();
    }
}
