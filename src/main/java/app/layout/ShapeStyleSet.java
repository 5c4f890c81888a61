package app.layout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import app.codec.DataUtils;

/**
 * Three shape styles (primary / secondary / tertiary) plus a keyed map of
 * shape values.
 */
public final class ShapeStyleSet implements Cloneable {

    public ShapeStyle  primary;
    public ShapeStyle  secondary;
    public ShapeStyle  tertiary;
    public HashMap valueMap;

    /**
     * Deep-copy this style set: each non-null style is replaced by a deep
     * copy, and a non-null value map by a fresh one with a copied entry per entry.
     */
    public final ShapeStyleSet deepCopy() {
        ShapeStyleSet r;
        // The shallow clone comes first. The styles and the map are then replaced so the copy
        // shares none of them.
        try { r = (ShapeStyleSet) clone(); }
        catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
        if (primary   != null) r.primary   = primary.deepCopy();
        if (secondary != null) r.secondary = secondary.deepCopy();
        if (tertiary  != null) r.tertiary  = tertiary.deepCopy();
        if (valueMap != null) {
            r.valueMap = new HashMap();
            for (Map.Entry e : (Set<Map.Entry>) valueMap.entrySet()) {
                DataUtils.putUnique(r.valueMap, e.getKey(), ((ShapeValue) e.getValue()).deepCopy());
            }
        }
        return r;
    }
}
